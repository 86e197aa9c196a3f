package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.AllNewProductReleaseBean;
import com.jalnelix.suzhou.jalnelix.bean.NewProductBannerBean;
import com.jalnelix.suzhou.jalnelix.bean.NewProductBean;

import java.util.HashMap;

/**
 * Calls for new releases and new goods. Results come back only through the callback.
 */
public class NewProductNetWork {

    // 查看全部新货发行
    public static void ViewAllNewProduct(String newReleaseId, String page, String size,
                                         SuccessCallBack<AllNewProductReleaseBean> successCallBack) {
        // newReleaseId picks the release to page through. page and size are strings passed as
        // given.
        HashMap<String, String> params = new HashMap<>();
        params.put("newReleaseId", newReleaseId);
        params.put("page", page);
        params.put("size", size);
        NetworkUtils.GET("https://backend.example/v1/queryNewReleasePage", params, successCallBack);
    }


    // 新品Banner
    public static void NewProductBanner(SuccessCallBack<NewProductBannerBean> successCallBack) {
        // Takes no parameters. An empty map is still passed to GET.
        HashMap<String, String> params = new HashMap<>();
        NetworkUtils.GET("https://backend.example/v1/queryTopNewBanner", params, successCallBack);
    }

    // 新品列表
    public static void NewProductList(String page, String size,
                                      SuccessCallBack<NewProductBean> successCallBack) {
        // Same paging keys as the other list calls, "page" and "size".
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        NetworkUtils.GET("https://backend.example/v1/queryTopNewGoods", params, successCallBack);
    }
}
