/*
 * Both methods put the caller's token, page and size strings into a parameter map and pass it with
 * a fixed endpoint to NetworkUtils.GET, which reports a StoreBean to the callback. Nothing is
 * checked or converted here, so the page and size values are sent exactly as the caller passed
 * them.
 */
package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.StoreBean;

import java.util.HashMap;

/**
 * Store goods, paged with "page" and "size". The buyer tab lists the store's goods, the seller tab
 * its own.
 */
public class StoreNetWork {

    // 商家查询商家商品
    public static void GetStoreList(String token, String page, String size,
                                    SuccessCallBack<StoreBean> successCallBack) {
        // The map keys are the parameter names the endpoint reads, so they must not be renamed on
        // this side alone.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("size", size);
        NetworkUtils.GET("https://backend.example/v1/queryStoreGoods", params, successCallBack);
    }

    // 查询所有我的广告
    public static void GetMyStoreList(String token, String page, String size,
                                      SuccessCallBack<StoreBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("size", size);
        // Only the requested path differs from GetStoreList; the parameters and the callback type
        // are the same.
        NetworkUtils.GET("https://backend.example/v1/queryMyGoods", params, successCallBack);
    }
}
