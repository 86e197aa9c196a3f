package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.ProductDetailBean;

import java.util.HashMap;

public class ProductDetailNetWork {

    /**
     * Fetches one goods record, with id as the only query parameter.
     */
    public static void  ProductDetail(String id,SuccessCallBack<ProductDetailBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        NetworkUtils.GET("https://backend.example/v1/queryGoodsInfo",params,successCallBack);
    }
}
