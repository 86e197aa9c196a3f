/*
 * Binds the recycler view and empty-state layout of ShipmentPendingFragment from its inflated
 * layout and releases them on unbind.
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

public class ShipmentPendingFragment_ViewBinding implements Unbinder {
  private ShipmentPendingFragment target;

  @UiThread
  public ShipmentPendingFragment_ViewBinding(ShipmentPendingFragment target, View source) {
    // Kept for unbind; each required lookup fails when the id is missing or the view has another
    // type.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_all_orders, "field 'mRecyclerView'", IRecyclerView.class);
    target.rlNoOrders = Utils.findRequiredViewAsType(source, R.id.rl_no_orders_layout, "field 'rlNoOrders'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentPendingFragment target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlNoOrders = null;
  }
}
