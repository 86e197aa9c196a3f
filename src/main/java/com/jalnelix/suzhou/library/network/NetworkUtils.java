/*
 * Wraps OkHttpUtils for GET, form-style POST, raw JSON POST and file download, and adds checks of
 * the device's active network. For POST, the caller's params are wrapped by publicParams in an
 * envelope with platform, versions, timestamp and reqData, then serialized to JSON by postBody.
 * POST responses pass through verifyResponse before reaching the caller. The typed wrappers (GET,
 * POST, PostJson) either hand back the raw string or decode JSON into the callback's mType.
 * Failures reach onFailure as a RespondBean carrying the exception. All members are static and
 * share no state.
 */
package com.jalnelix.suzhou.library.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.jalnelix.suzhou.framework.BaseApplication;
import com.jalnelix.suzhou.framework.dispatcher.Dispatcher;
import com.jalnelix.suzhou.framework.utils.AppCenter;
import com.jalnelix.suzhou.framework.utils.JSONUtils;
import com.jalnelix.suzhou.framework.utils.LogUtils;
import com.jalnelix.suzhou.library.R;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class NetworkUtils {

    /**
     * Every caller here passes null, so requests sent with these headers get an empty header map
     * rather than null.
     */
    private static HashMap<String, String> publicHeaders(HashMap<String, String> headers) {
        return null == headers ? new HashMap<String, String>() : headers;
    }


    /**
     * Params are nested under reqData instead of being merged into the top level, and reqData is
     * left out when params is null, so the envelope then has only the four public keys.
     */
    private static HashMap<String, Object> publicParams(HashMap<String, String> params) {

        HashMap<String, Object> reqParams = new HashMap<>();

        Calendar calendar = Calendar.getInstance();
        // Integer division truncates to whole seconds, so 5,999 ms becomes 5, which is then stored
        // as a string.
        long timestamp = calendar.getTimeInMillis() / 1000;

        reqParams.put("platform", "Android");
        reqParams.put("frameworkVersion", AppCenter.INSTANCE.runtimeVersion());
        reqParams.put("appVersion", AppCenter.INSTANCE.appVersion());
        reqParams.put("timestamp", "" + timestamp);

        if (params != null) {
            reqParams.put("reqData", params);
        }

        return reqParams;

    }

    /**
     * The JSON text returned here is what postRAW sends as the request body.
     */
    private static String postBody(HashMap<String, String> params) {

        String postBody = JSONUtils.toJson(publicParams(params));
        Log.e("postBody", postBody);

        return postBody;
    }

    private static String encrypt(String source) {

        return source;

    }

    private static String decrypt(String crypted) {

        return crypted;
    }

    // A response code of "9999" means the session has expired: notify the user and force a logout.
    private static void verifyResponse(String responseBody) {
        try {
            if (responseBody != null) {
                RespondBean respondBean = JSONUtils.fromJson(responseBody, RespondBean.class);
                // If the body decodes but rt is null, equals throws here; the catch below logs it
                // and the caller's callback still runs.
                if (respondBean != null && respondBean.getRt().equals("9999")) {
                    ToastUtils.showShort(BaseApplication.getContext().getString(R.string.common_logout_outofdate));
                    Dispatcher.dispatch("native://user?module=logout&force=1", BaseApplication.getContext());
                }
            }
        } catch (Exception e) {
            // Any decode failure, such as a non-JSON body, is logged and swallowed so the response
            // still reaches the caller unchanged.
            LogUtils.e(e, e.getMessage());
        }
    }

    /**
     * Params go out as URL query parameters with no envelope, and both outcomes are forwarded as
     * they are, without the session check the POST paths apply.
     */
    public static <T> void getRAW(String url, HashMap<String, String> params, final StringCallback
            callback) {
        OkHttpUtils.get().url(url).headers(publicHeaders(null)).params
                (params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onResponse(response, id);
            }
        });
    }

    /**
     * Same as the three-argument GET with no query parameters.
     */
    public static <T> void GET(String url, final SuccessCallBack<T> callback) {
        GET(url, null, callback);
    }

    /**
     * Decoding follows callback.mType: String gives the raw body, and any other type is
     * JSON-decoded. A decode exception becomes onFailure with a RespondBean holding that
     * exception.
     */
    public static <T> void GET(String url, HashMap<String, String> params, final SuccessCallBack<T>
            callback) {

        String json = JSONUtils.toJson(params);

        Log.e("getBody", json);


        getRAW(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                respondBean.setE(e);
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {

                // A null body calls neither onSuccess nor onFailure, so the caller gets no result
                // at all.
                if (response != null) {
                    try {
                        // This is an identity check on the Class object, so only exactly
                        // String.class skips JSON decoding.
                        if (callback.mType == String.class) {
                            callback.onSuccess((T) response);
                        } else {
                            T bean = JSONUtils.fromJson(response, callback.mType);
                            callback.onSuccess(bean);
                        }
                    } catch (Exception e) {
                        RespondBean respondBean = new RespondBean();
                        respondBean.setE(e);
                        callback.onFailure(respondBean);
                    }
                }
            }
        });
    }

    /**
     * The body is the envelope JSON from postBody, sent with postString, so the server sees the
     * caller's params under reqData.
     */
    public static <T> void postRAW(String url, HashMap<String, String> params, final StringCallback
            callback) {


        String postBody1 = JSONUtils.toJson(params);
        Log.e("postBody1", postBody1);

        OkHttpUtils.postString().url(url).headers(publicHeaders(null)).content
                (postBody(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                // The session check runs before the caller is told, so a forced logout is already
                // dispatched when the caller's onResponse runs.
                verifyResponse(response);
                callback.onResponse(response, id);
            }

        });
    }

    /**
     * Decodes the postRAW result the same way GET does: a raw string for String.class, JSON into
     * mType otherwise, and onFailure carrying the exception on error.
     */
    public static <T> void POST(String url, HashMap<String, String> params, final SuccessCallBack<T>
            callback) {
        postRAW(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                respondBean.setE(e);
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    try {
                        if (callback.mType == String.class) {
                            callback.onSuccess((T) response);
                        } else {
                            T bean = JSONUtils.fromJson(response, callback.mType);
                            callback.onSuccess(bean);
                        }
                    } catch (Exception e) {
                        RespondBean respondBean = new RespondBean();
                        respondBean.setE(e);
                        callback.onFailure(respondBean);
                    }
                }
            }
        });
    }

    /**
     * The caller's JSON is sent verbatim, with no envelope; decoding and failure handling match
     * POST.
     */
    public static <T> void PostJson(String url, String json, final SuccessCallBack<T> callback) {
        PostJsonRaw(url, json, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                respondBean.setE(e);
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    try {
                        if (callback.mType == String.class) {
                            callback.onSuccess((T) response);
                        } else {
                            T bean = JSONUtils.fromJson(response, callback.mType);
                            callback.onSuccess(bean);
                        }
                    } catch (Exception e) {
                        RespondBean respondBean = new RespondBean();
                        respondBean.setE(e);
                        callback.onFailure(respondBean);
                    }
                }
            }
        });
    }

    /**
     * Sets an explicit application/json UTF-8 media type and adds no public headers; the session
     * check still runs before the caller's onResponse.
     */
    public static <T> void PostJsonRaw(String url, String json, final StringCallback callback) {
        OkHttpUtils.postString().url(url).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                verifyResponse(response);
                callback.onResponse(response, id);
            }
        });
    }

    /**
     * The FileCallBack receives the download directly, with no envelope and no session check.
     */
    public static void Download(String url, FileCallBack fileCallBack) {
        OkHttpUtils.get().url(url).headers(null).params(null).build().execute(fileCallBack);
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager networkManager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo network = networkManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return network != null && network.isConnected();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Only the type of the active network is checked, not whether it is connected.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMobileConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // As with WiFi, only the active network's type is compared.
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return false;
    }

    private static String getMD5Digest(String src) {
        String digS = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(src.getBytes());

            byte[] digB = messageDigest.digest();
            digS = toPlusHex(digB);
        } catch (NoSuchAlgorithmException e) {
        }

        return digS;
    }

    // Hex string of the absolute value of the bytes, left-padded to an even length.
    private static String toPlusHex(byte[] digB) {
        // BigInteger reads the bytes as signed two's complement, so {0xFF} is -1 and gives "01",
        // while {0x0F} gives "f", padded to "0f". Leading zero bytes vanish, so {0x00, 0x0F} also
        // gives "0f".
        BigInteger bignum = new BigInteger(digB);
        String cryptedStr = bignum.abs().toString(16);
        if (cryptedStr.length() % 2 != 0) {
            cryptedStr = "0" + cryptedStr;
        }
        return cryptedStr;
    }
}
