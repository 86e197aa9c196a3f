/*
 * Wraps a verification-code request. Test puts the phone number under the "phoneNumber" key and
 * passes the map to Post, which hands it and the caller's callback to NetworkUtils.GET against one
 * fixed endpoint.
 */
package com.jalnelix.suzhou.jalnelix.utils;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.GetMessageBean;

import java.util.HashMap;

/**
 * @Description: 获取网络请求
 */
public class NetUtils {

    public static <T> void Post(HashMap<String, String> data, String version, String btx, SuccessCallBack<T> callBack) {
        String url = "https://api.shop.example/v1/getMessageCode";
        NetworkUtils.GET(url, data, callBack);
    }

    public static void Test(String phone, SuccessCallBack<GetMessageBean> callBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phoneNumber", phone);
        Post(hashMap, "1.0.0", "motGetImportantMotListByCustToday", callBack);
    }

}
