// Stand-in for okhttputils (com.zhy.http.okhttp), written from the project's callers; hands the requests on to OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /**
     * Sets the client every later request runs on (the latest call wins); null means a default client.
     */
    public static synchronized OkHttpUtils initClient(OkHttpClient okHttpClient) {
        // Each call replaces the instance. The library's initClient builds the instance only once,
        // so later calls return it unchanged.
        sInstance = new OkHttpUtils(okHttpClient);
        return sInstance;
    }

    /**
     * The instance set by initClient, or one with a default client when initClient was never called.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils(null);
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
