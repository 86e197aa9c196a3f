package com.jalnelix.suzhou.jalnelix.network;

import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.bean.GetMessageBean;
import com.jalnelix.suzhou.jalnelix.bean.InvitationCodeBean;
import com.jalnelix.suzhou.jalnelix.bean.LoginBean;

import java.util.HashMap;

/**
 * Phone-number login calls. Every value, including the message code, goes out as a GET query
 * parameter.
 */
public class LoginNetWork {

    public static void GetVerificationCode(String phoneNumber,
                                           SuccessCallBack<GetMessageBean> callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        NetworkUtils.GET("https://backend.example/v1/getMessageCode",params,callBack);
    }

    public static void Login(String phoneNumber,String messageCode,
                             SuccessCallBack<LoginBean> callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        params.put("messageCode",messageCode);
        NetworkUtils.GET("https://backend.example/v1/login",params,callBack);
    }

    /**
     * Asks the bind endpoint for the code, unlike GetVerificationCode. It takes the same input and
     * gives the same bean type.
     */
    public static void OldAccountGetVerificationCode(String phoneNumber,
                                           SuccessCallBack<GetMessageBean> callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        NetworkUtils.GET("https://backend.example/v1/getBindMessageCode",params,callBack);
    }

    /**
     * The only login call that also sends accountNum, besides phoneNumber and messageCode.
     */
    public static void BindAndLogin(String phoneNumber,String accountNum,String messageCode,
                             SuccessCallBack<LoginBean> callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        params.put("accountNum",accountNum);
        params.put("messageCode",messageCode);
        NetworkUtils.GET("https://backend.example/v1/bindPhoneNumber",params,callBack);
    }

    /**
     * The argument is InviteCode, but the key sent is "inviteCode".
     */
    public static void SetInviteCode(String phoneNumber,String InviteCode,SuccessCallBack<InvitationCodeBean> successCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        params.put("inviteCode",InviteCode);
        NetworkUtils.GET("https://backend.example/v1/setInviteCode",params,successCallBack);
    }
}
