/*
 * Reuses AllOrdersInfoAdapter unchanged for the detail screen's items. It compiles only because
 * OrdersDetailBean's OrderItemsBean extends the one in AllOrdersBean.
 */
package com.jalnelix.suzhou.jalnelix.adapter;

import android.content.Context;

import com.jalnelix.suzhou.jalnelix.bean.OrdersDetailBean;

import java.util.List;

/**
 * Goods of one order on the order detail screen: picture, name, price and quantity. No clicks.
 */
public class OrdersDetailAdapter extends AllOrdersInfoAdapter {

    public OrdersDetailAdapter(Context context, List<OrdersDetailBean.DataBean.OrderItemsBean> list) {
        super(context, list);
    }
}
