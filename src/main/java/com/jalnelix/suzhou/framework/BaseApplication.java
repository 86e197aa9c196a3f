/*
 * Sets up process-wide state when the app starts. It stores the application context for the static
 * helpers, then builds one OkHttp client whose interceptor moves every request onto the configured
 * base address. That client goes to OkHttpUtils and to Glide. Fresco and Universal Image Loader
 * are then initialized with their own defaults and are not given this client.
 */
package com.jalnelix.suzhou.framework;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalnelix.suzhou.framework.utils.AppCenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base application: keeps the application context and sets up the http client and the image
 * libraries before any screen starts.
 */
public class BaseApplication extends Application {

    /**
     * Set once in onCreate and null until then, so getContext() and the helpers built on it
     * (preferences, assets, connectivity) must not run earlier.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // First of all, so AppCenter and the utils can read it.
        sContext = getApplicationContext();

        // Added as an application interceptor, so it sees each call once, before OkHttp follows
        // redirects or retries.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor())
                .build();
        OkHttpUtils.initClient(client);
        // Glide (the banners' image loader) goes through the same client, so through the same setting.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));

        Fresco.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Sends every request to the scheme, host and port of the configured BaseUrl, read per
     * request; path and query are kept. An empty or unreadable BaseUrl leaves the request as is.
     */
    private static class BaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request rather than when the client is built, so a change to the
            // configured address applies to the next call without a new client.
            String baseUrl = AppCenter.INSTANCE.appConfig().getBaseUrl();
            // HttpUrl.parse returns null for text that is not a full http or https URL, such as
            // "host-b" without a scheme, and that request then goes out unchanged.
            HttpUrl base = TextUtils.isEmpty(baseUrl) ? null : HttpUrl.parse(baseUrl);
            if (base != null) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme())
                        .host(base.host())
                        .port(base.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
