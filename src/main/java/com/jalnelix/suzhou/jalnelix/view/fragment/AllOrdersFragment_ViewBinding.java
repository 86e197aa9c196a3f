/*
 * Binds the all-orders fragment's recycler view and empty-orders layout from a root view the
 * fragment supplies, and nulls both on unbind. Unlike the activity bindings, there is no
 * constructor that falls back to the window.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalnelix.suzhou.jalnelix.R;

public class AllOrdersFragment_ViewBinding implements Unbinder {
    private AllOrdersFragment target;

    @UiThread
    public AllOrdersFragment_ViewBinding(AllOrdersFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_all_orders, "field 'mRecyclerView'", IRecyclerView.class);
        target.rlNoOrders = Utils.findRequiredViewAsType(source, R.id.rl_no_orders_layout, "field 'rlNoOrders'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllOrdersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.rlNoOrders = null;
    }
}
