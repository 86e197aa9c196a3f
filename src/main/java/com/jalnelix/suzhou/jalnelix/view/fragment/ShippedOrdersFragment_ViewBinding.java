/*
 * Fills the mRecyclerView and rlNoOrders fields of ShippedOrdersFragment from the inflated view
 * when it is created, and sets them back to null on unbind. ButterKnife.bind in onCreateView
 * creates it.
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

public class ShippedOrdersFragment_ViewBinding implements Unbinder {
    private ShippedOrdersFragment target;

    @UiThread
    public ShippedOrdersFragment_ViewBinding(ShippedOrdersFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the view or the view has another
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_all_orders, "field 'mRecyclerView'", IRecyclerView.class);
        target.rlNoOrders = Utils.findRequiredViewAsType(source, R.id.rl_no_orders_layout, "field 'rlNoOrders'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShippedOrdersFragment target = this.target;
        // A second unbind fails here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.rlNoOrders = null;
    }
}
