/*
 * Connects the fragment's recycler and no-orders layout to views found by id in the inflated
 * layout, and fails if either is missing or has the wrong type. unbind clears those fields and
 * drops the reference to the fragment.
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

public class UnpaidOrdersFragment_ViewBinding implements Unbinder {
  private UnpaidOrdersFragment target;

  @UiThread
  public UnpaidOrdersFragment_ViewBinding(UnpaidOrdersFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_all_orders, "field 'mRecyclerView'", IRecyclerView.class);
    target.rlNoOrders = Utils.findRequiredViewAsType(source, R.id.rl_no_orders_layout, "field 'rlNoOrders'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnpaidOrdersFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlNoOrders = null;
  }
}
