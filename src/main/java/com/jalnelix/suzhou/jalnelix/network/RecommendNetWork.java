package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.BannerBean;
import com.jalnelix.suzhou.jalnelix.bean.LimitedSaleBean;
import com.jalnelix.suzhou.jalnelix.bean.NewProductLaunchBean;
import com.jalnelix.suzhou.jalnelix.bean.NewProductReleaseBean;
import com.jalnelix.suzhou.jalnelix.bean.RecommendBean;

import java.util.HashMap;

/**
 * Calls for the recommend page. The parameterless ones still pass an empty map to GET.
 */
public class RecommendNetWork {

    // 轮播图
    public static void QueryBanner(String level, SuccessCallBack<BannerBean> successCallBack) {
        // level is the only banner parameter and is sent as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("level", level);
        NetworkUtils.GET("https://backend.example/v1/queryBanner", params, successCallBack);
    }

    // 发行
    public static void NewProductRelease(SuccessCallBack<NewProductReleaseBean> successCallBack){
        // Takes no parameters.
        HashMap<String, String> params = new HashMap<>();
        NetworkUtils.GET("https://backend.example/v1/queryAllNewRelease", params, successCallBack);
    }

    // 新发
    public static void NewProductLaunch(SuccessCallBack<NewProductLaunchBean> successCallBack){
        HashMap<String, String> params = new HashMap<>();
        NetworkUtils.GET("https://backend.example/v1/queryNewGoods", params, successCallBack);
    }

    // 限时特卖
    public static void LimitedSale(SuccessCallBack<LimitedSaleBean> successCallBack){
        HashMap<String, String> params = new HashMap<>();
        NetworkUtils.GET("https://backend.example/v1/queryLimitGoods", params, successCallBack);
    }

    // 获取推荐商品详情列表
    public static void RecommendList(String page,String size,SuccessCallBack<RecommendBean> successCallBack){
        // page and size are strings sent unchanged. This is the only paged call in this class.
        HashMap<String, String> params = new HashMap<>();
        params.put("page",page);
        params.put("size",size);
        NetworkUtils.GET("https://backend.example/v1/queryGoodsPage",params,successCallBack);
    }

}
