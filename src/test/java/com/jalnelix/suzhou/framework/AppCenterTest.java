/*
 * Checks the identity and configuration that AppCenter exposes, plus one request through NetUtils.
 * The first test compares fixed build values, then reads assets/config.json itself and expects
 * each field to match ConfigBean, so it follows edits to that file. It then fakes a Wi-Fi
 * connection and checks the user agent built from it. The second test asks for a message code and
 * waits on the main looper for the callback, then checks that the backend issued a code.
 */
package com.jalnelix.suzhou.framework;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.modle.ConfigBean;
import com.jalnelix.suzhou.framework.utils.AppCenter;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.GetMessageBean;
import com.jalnelix.suzhou.jalnelix.utils.NetUtils;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.network.UserAgentUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AppCenterTest extends AppTestBase {
    @Test
    public void appInfoConfigAndUserAgent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCenter center = AppCenter.INSTANCE;
        assertEquals(app.getString(R.string.app_name), center.appName());
        assertEquals("1.0", center.appVersion());
        assertEquals(1, center.appBuild());
        assertEquals("com.jalnelix.suzhou.jalnelix", center.packageName());

        // Parsed separately from the app, so the expected values come from the same asset the app
        // reads.
        JsonObject file = new Gson().fromJson(new InputStreamReader(app.getAssets().open("config.json"), "UTF-8"),
                JsonObject.class);
        ConfigBean config = center.appConfig();
        // appkey is compared to a fixed value, not read from the file.
        assertEquals("jalnelix", center.appkey());
        assertEquals(file.get("URLScheme").getAsString(), center.URLScheme());
        assertEquals(file.get("AppCode").getAsString(), config.getAppCode());
        assertEquals(file.get("ChannelName").getAsString(), config.getChannelName());
        assertEquals(file.get("ThirdPartyAppKey").getAsString(), config.getThirdPartyAppKey());
        assertEquals(file.get("LoginUrl").getAsString(), config.getLoginUrl());
        assertEquals(file.get("LogoutUrl").getAsString(), config.getLogoutUrl());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network has to be active when the user agent is built, since the agent
        // carries "NetType/WIFI".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Expected: WebView's default agent, then the app's fields, then the device manufacturer
        // and model as Robolectric reports them.
        assertEquals(new WebView(app).getSettings().getUserAgentString()
                        + " NetType/WIFI Platform/android KappaHome/1.0 Client/1.0 (jalnelix; "
                        + Build.MANUFACTURER + "; " + Build.MODEL + ")",
                UserAgentUtils.getLkUserAgent());
    }

    @Test
    public void netUtilsTestRequestsAMessageCode() {
        // Holds the callback's result for the waitUntil lambda.
        GetMessageBean[] answer = new GetMessageBean[1];
        NetUtils.Test("13900000009", new SuccessCallBack<GetMessageBean>() {
            @Override
            public void onSuccess(GetMessageBean response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failure ends the test with the response's message instead of a timeout.
                throw new AssertionError(response.getE());
            }
        });
        waitUntil(() -> answer[0] != null);
        // rt carries the status code; SUC_CODE means the backend accepted the request.
        assertEquals(StatusCodeConstant.SUC_CODE, answer[0].getRt());
        // A non-null code shows the request reached this server for this phone.
        assertNotNull(server.lastCode("13900000009"));
    }
}
