/*
 * Builds User-Agent strings. It reads the platform WebView default by making a short-lived
 * WebView, then appends the network type, platform, runtime and app versions, app key, and device
 * maker and name.
 */
package com.jalnelix.suzhou.library.network;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnelix.suzhou.framework.BaseApplication;
import com.jalnelix.suzhou.framework.utils.AppCenter;
import com.jalnelix.suzhou.framework.utils.DeviceUtils;

public class UserAgentUtils {

    public static String getDefaultUserAgent() {
        WebView webView = new WebView(BaseApplication.getContext());
        WebSettings webSettings = webView.getSettings();

        String userAgent = webSettings.getUserAgentString();
        // The WebView is created only to read its settings and is destroyed right away.
        webView.destroy();
        return userAgent;
    }

    public static String getLkUserAgent() {
        String userAgent = getDefaultUserAgent();

        // The result reads "<default> NetType/<type> Platform/android KappaHome/<runtime>
        // Client/<app> (<appKey>; <factory>; <name>)".
        return userAgent + " " + "NetType/" + DeviceUtils.deviceInfo().getConnectionType() + " "
                + "Platform/android" + " "
                +"KappaHome/" + AppCenter.INSTANCE.runtimeVersion() + " "
                + "Client/" + AppCenter.INSTANCE.appVersion() + " "
                + "("
                + AppCenter.INSTANCE.appConfig().getAppKey() + "; "
                + DeviceUtils.deviceInfo().getDeviceFactory() + "; "
                + DeviceUtils.deviceInfo().getDeviceName()
                + ")";
    }
}
