/*
 * Connects the activity's annotated view fields to the views in its layout, and clears them again
 * on unbind. The one-argument constructor searches from the window's decor view, so it only finds
 * views after setContentView has run. Each lookup is required, so a missing id or a view of
 * another type fails at bind time rather than later.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnelix.suzhou.jalnelix.R;

public class OrdersDetailActivity_ViewBinding implements Unbinder {
	private OrdersDetailActivity target;

	@UiThread
	public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target) {
		// Uses the window's decor view as the root for every id lookup.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target, View source) {
		this.target = target;

		// The quoted field description appears in the error that Butter Knife raises when this
		// view is absent or has another type.
		target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
		target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
		target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_orders_list, "field 'mRecyclerView'", RecyclerView.class);
		target.tvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_total_price, "field 'tvProductTotalPrice'", TextView.class);
		target.tvDisbursements = Utils.findRequiredViewAsType(source, R.id.tv_disbursements, "field 'tvDisbursements'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrdersDetailActivity target = this.target;
		// A second unbind finds target already null and throws, so a binding can be released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field drops the activity's references to its views once unbinding is done.
		target.tvPayStatus = null;
		target.tvOrderNumber = null;
		target.tvOrderTime = null;
		target.mRecyclerView = null;
		target.tvProductTotalPrice = null;
		target.tvDisbursements = null;
	}
}
