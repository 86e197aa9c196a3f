package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.PaymentBean;

public class PaymentNetWork {

    /**
     * The json string is posted as the body unchanged, so the caller builds the whole order JSON.
     */
    public static void Payment(String json, SuccessCallBack<PaymentBean> successCallBack) {
        NetworkUtils.PostJson("https://backend.example/v1/createOrder", json, successCallBack);
    }
}
