/*
 * Issues order queries through NetworkUtils.GET, passing a parameter map and a callback typed to
 * the expected bean. The four list queries differ only in endpoint and all parse into
 * AllOrdersBean. The detail query takes an orderId instead of paging parameters and parses into
 * OrdersDetailBean. Every parameter value is a String, so page and size are passed as text, for
 * example "1" and "10".
 */
package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.AllOrdersBean;
import com.jalnelix.suzhou.jalnelix.bean.OrdersDetailBean;

import java.util.HashMap;

/**
 * Order queries. Each one sends the caller's token as the "token" parameter; the lists page with
 * "page" and "size".
 */
public class OrdersNetWork {

    // 用户的全部订单
    public static void AllOrders(String token, String page, String size,
                                 SuccessCallBack<AllOrdersBean> successCallBack) {
        // A fresh map per call, so separate requests share no parameter state.
        HashMap<String, String> params = new HashMap<>();
        // HashMap permits null values, so a null token is stored as is, and how it is sent depends
        // on NetworkUtils.
        params.put("token", token);
        params.put("page", page);
        params.put("size", size);
        NetworkUtils.GET("https://backend.example/v1/queryAllOrdersByPage", params, successCallBack);
    }

    // 用户的待付款订单
    public static void UnPaidOrders(String token, String page, String size,
                                    SuccessCallBack<AllOrdersBean> successCallBack) {
        // Takes the same parameters as AllOrders. Only the endpoint restricts the result to unpaid
        // orders.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("size", size);
        NetworkUtils.GET("https://backend.example/v1/queryUnpayOrdersByPage", params, successCallBack);
    }

    // 用户的待发货订单
    public static void ShipmentPendingOrders(String token, String page, String size,
                                             SuccessCallBack<AllOrdersBean> successCallBack) {
        // Identical parameters again. The endpoint alone selects orders awaiting shipment.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("size", size);
        NetworkUtils.GET("https://backend.example/v1/queryUnshipOrdersByPage", params, successCallBack);
    }

    // 用户的待收货订单
    public static void ShippedOrders(String token, String page, String size,
                                     SuccessCallBack<AllOrdersBean> successCallBack) {
        // Identical parameters again. The endpoint alone selects orders already shipped.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("size", size);
        NetworkUtils.GET("https://backend.example/v1/queryShippedOrdersByPage", params, successCallBack);
    }

    // 用户订单的详情
    public static void OrdersDetail(String token, String orderId,
                                    SuccessCallBack<OrdersDetailBean> successCallBack) {
        // No paging here. The map holds just the token and the order id.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Sent exactly as given, with no null or empty check in this method.
        params.put("orderId", orderId);
        NetworkUtils.GET("https://backend.example/v1/queryOrderDetail", params, successCallBack);
    }
}
