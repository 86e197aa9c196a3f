package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.ClassifyBean;
import com.jalnelix.suzhou.jalnelix.bean.QueryCategoryGoodsBean;

import java.util.HashMap;

/**
 * Static wrappers over the category endpoints. Results come back only through the callback.
 */
public class ClassifyNetWork {

    public static void QueryAllCategory(SuccessCallBack<ClassifyBean> successCallBack){
        HashMap<String, String> params = new HashMap<>();
        NetworkUtils.GET("https://backend.example/v1/queryAllCategory",params,successCallBack);
    }

    /**
     * The paging values are strings and are sent under the keys "page" and "size".
     */
    public static void QueryCategoryGoods(String id,String pageNo,String size,SuccessCallBack<QueryCategoryGoodsBean> successCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("page",pageNo);
        params.put("size",size);
        NetworkUtils.GET("https://backend.example/v1/queryCategoryGoods",params,successCallBack);
    }
}
