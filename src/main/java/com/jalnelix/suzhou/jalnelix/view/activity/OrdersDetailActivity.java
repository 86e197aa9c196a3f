/*
 * Shows the details of one order. onCreate binds the views, reads the order id from the launching
 * Intent, sets up a vertical list and then requests the order using the saved token. When the
 * response arrives, the callback fills the status, number, time and price labels, and passes the
 * returned item list to a new adapter for the list. getBundle must run before initData, because
 * the request uses the mOrderId that getBundle reads.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalnelix.suzhou.framework.utils.DateUtils;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.OrdersDetailAdapter;
import com.jalnelix.suzhou.jalnelix.bean.OrdersDetailBean;
import com.jalnelix.suzhou.jalnelix.network.OrdersNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 	订单详情
 */

public class OrdersDetailActivity extends KappaBaseActivity {

	@BindView(R.id.tv_pay_status)
	TextView tvPayStatus;
	@BindView(R.id.tv_order_number)
	TextView tvOrderNumber;
	@BindView(R.id.tv_order_time)
	TextView tvOrderTime;
	@BindView(R.id.rv_orders_list)
	RecyclerView mRecyclerView;
	@BindView(R.id.tv_product_total_price)
	TextView tvProductTotalPrice;
	@BindView(R.id.tv_disbursements)
	TextView tvDisbursements;

	/**
	 * Read from the "OrderId" extra, and null when the launching Intent does not carry it.
	 */
	private String mOrderId; //订单ID

	/**
	 * The response's item list replaces this reference outright rather than being appended to it,
	 * so the starting empty list only matters until the callback runs.
	 */
	private List<OrdersDetailBean.DataBean.OrderItemsBean> mOrderItemsList = new ArrayList<>();
	private OrdersDetailAdapter mAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders_detail);
		ButterKnife.bind(this);

		showBackBtn();

		getBundle();
		initView();
		initData();
	}

	/**
	 * Runs before initData so the order id is already set when the request is built.
	 */
	private void getBundle() {
		Intent intent = getIntent();
		mOrderId = intent.getStringExtra("OrderId");
	}

	private void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// 设置线性布局为垂直布局，如果想要水平布局，可设置成LinearLayoutManager. HORIZONTAL
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		//有固定大小的时候才能使用这个
		mRecyclerView.setHasFixedSize(false);
	}

	private void initData() {
		// The token comes from the preference that the login screen writes on a successful login,
		// or is an empty string if none was saved.
		OrdersNetWork.OrdersDetail((String) PreferencesUtils.get("token", ""), mOrderId, new SuccessCallBack<OrdersDetailBean>() {
			@Override
			public void onSuccess(OrdersDetailBean response) {
				Log.e("OrdersDetailBean",new Gson().toJson(response));

				// Only the values 0 and 1 have labels; any other status leaves whatever text the
				// layout gave tvPayStatus.
				int payStatus = response.getData().getPayStatus();
				if(payStatus == 0){
					tvPayStatus.setText(getString(R.string.unpaid));
				}else if(payStatus == 1){
					tvPayStatus.setText(getString(R.string.successful_trade));
				}

				String orderNumber = response.getData().getSn();
				tvOrderNumber.setText(getString(R.string.order_No) + ": " + orderNumber);

				long orderTime = response.getData().getCreateDate();
				// The raw creation value is formatted by DateUtils.formatPhpTime with a
				// minutes-precision pattern and placed after the localized "order time" prefix.
				tvOrderTime.setText(getString(R.string.order_time) + ": " + DateUtils.formatPhpTime("yyyy-MM-dd HH:mm", orderTime));

				tvProductTotalPrice.setText(getString(R.string.rmb) + response.getData().getPayMoney());
				// Both price rows show the same payMoney value, each prefixed by the currency
				// string.
				tvDisbursements.setText(getString(R.string.rmb) + response.getData().getPayMoney());

				mOrderItemsList = response.getData().getOrderItems();

				// The adapter is created only here, after the items arrive, so the list stays
				// empty until the request succeeds.
				getOrdersData();
			}

			@Override
			public void onFailure(RespondBean response) {

			}
		});
	}

	private void getOrdersData() {
		// Each call builds a fresh adapter around the current list reference instead of updating
		// the old one.
		mAdapter = new OrdersDetailAdapter(this,mOrderItemsList);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {

	}
}
