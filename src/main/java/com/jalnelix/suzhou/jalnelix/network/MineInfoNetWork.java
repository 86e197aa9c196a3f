package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.InviteStoreBean;
import com.jalnelix.suzhou.jalnelix.bean.MineInfoBean;

import java.util.HashMap;

/**
 * Account queries. Each one sends the caller's token as the "token" parameter.
 */
public class MineInfoNetWork {

    // 获取个人信息
    public static void GetMineInfo(String token,SuccessCallBack<MineInfoBean> successCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        NetworkUtils.GET("https://backend.example/v1/queryAccountInfo",params,successCallBack);
    }

    // 获取邀请的微店
    public static void GetInviteStore(String token,String page,String size,SuccessCallBack<InviteStoreBean> successCallBack){
        // page and size are strings sent as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("page",page);
        params.put("size",size);
        NetworkUtils.GET("https://backend.example/v1/queryInviteStoreByPage",params,successCallBack);
    }

    // 获取邀请的买手
    public static void GetInviteBuyer(String token,String page,String size,SuccessCallBack<InviteStoreBean> successCallBack){
        // Parsed into InviteStoreBean as well, so buyer pages and store pages share one bean type.
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("page",page);
        params.put("size",size);
        NetworkUtils.GET("https://backend.example/v1/queryInviteBuyerByPage",params,successCallBack);
    }
}
