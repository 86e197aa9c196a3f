/*
 * Exercises NetworkUtils against the test server. GET, POST and PostJson each turn a JSON reply
 * into the callback's bean. On an HTTP error, a body that is not JSON or an unreachable host, they
 * call onFailure with a RespondBean holding the exception. Download writes the body to a file or
 * reports the HTTP error, and the connectivity checks follow the active network set on the
 * shadowed ConnectivityManager.
 */
package com.jalnelix.suzhou.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.utils.AppCenter;
import com.jalnelix.suzhou.jalnelix.bean.GetMessageBean;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.NetworkUtils;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.zhy.http.okhttp.callback.FileCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkUtilsTest extends AppTestBase {
    /**
     * The test expects requests to follow AppCenter's base URL and not this host, because pointing
     * only that URL at a closed port is what makes them fail.
     */
    private static final String HOST = "https://backend.example/";

    /** Sends with method 0 (GET), 1 (POST) or 2 (PostJson) and answers the bean or the RespondBean of onFailure. */
    private static Object send(int method, String path, String phone) {
        // A one-slot array is the holder the anonymous callback can write to; waitUntil polls it
        // until either callback has filled it.
        Object[] result = new Object[1];
        SuccessCallBack<GetMessageBean> callBack = new SuccessCallBack<GetMessageBean>() {
            @Override
            public void onSuccess(GetMessageBean response) {
                result[0] = response;
            }

            @Override
            public void onFailure(RespondBean response) {
                result[0] = response;
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        if (method == 0) {
            NetworkUtils.GET(HOST + path, params, callBack);
        } else if (method == 1) {
            NetworkUtils.POST(HOST + path, params, callBack);
        } else {
            // PostJson is given the JSON text itself, built here from the phone.
            NetworkUtils.PostJson(HOST + path, "{\"phoneNumber\":\"" + phone + "\"}", callBack);
        }
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void getPostAndPostJsonConvertBeansAndReportFailures() throws Exception {
        // Binding port 0 and closing the socket at once leaves a free port with nothing listening,
        // for the no-server case.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Each turn makes four calls with one phone. For POST (method 1, phone 13900000006) all
        // four reach the postBody log, including the one to the closed port, and the count of 4
        // after the loop relies on that.
        for (int method = 0; method < 3; method++) {
            // Each method gets its own phone, from 13900000005 to 13900000007, so lastCode proves
            // that each request reached the server.
            String phone = "1390000000" + (method + 5);
            GetMessageBean bean = (GetMessageBean) send(method, "v1/getMessageCode", phone);
            assertEquals(StatusCodeConstant.SUC_CODE, bean.getRt());
            assertNotNull(server.lastCode(phone));

            // HTTP error, a body that is no JSON (a picture), no server at all: onFailure with the exception
            assertEquals("HTTP 404", ((RespondBean) send(method, "v1/noSuchEndpoint", phone)).getE().getMessage());
            // The image path answers 200 with PNG bytes, so this failure comes from converting the
            // body to the bean.
            assertNotNull(((RespondBean) send(method, "img/banner1.png", phone)).getE());
            AppCenter.INSTANCE.appConfig().setBaseUrl("http://127.0.0.1:" + closedPort + "/");
            assertNotNull(((RespondBean) send(method, "v1/getMessageCode", phone)).getE());
            // Restoring the base URL inside the loop lets the next method's requests reach the
            // server again.
            AppCenter.INSTANCE.appConfig().setBaseUrl(server.baseUrl());
        }

        // POST sends the common envelope, the caller's values under reqData
        assertEquals(4, ShadowLog.getLogsForTag("postBody").stream().filter(l -> l.msg.contains("\"platform\":\"Android\"")
                && l.msg.contains("\"reqData\":{\"phoneNumber\":\"13900000006\"}")).count());

        // a String target gets the raw body
        String[] raw = new String[1];
        // onFailure is left empty, so a failing request never fills raw[0] and the wait below does
        // not end early.
        NetworkUtils.GET(HOST + "v1/queryAllCategory", new SuccessCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                raw[0] = response;
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
        waitUntil(() -> raw[0] != null);
        // raw[0] is passed as the message, so a failed check prints the body.
        assertTrue(raw[0], raw[0].startsWith("{\"rt\":1"));
    }

    @Test
    public void downloadSavesTheBodyToAFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        // Slot 0 takes the saved file and slot 1 the error; both downloads run at the same time
        // and the wait needs both.
        Object[] result = new Object[2];
        for (String name : new String[]{"banner1.png", "nothing.txt"}) {
            NetworkUtils.Download(HOST + "img/" + name, new FileCallBack(dir.getPath(), name) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    result[1] = e;
                }

                @Override
                public void onResponse(File response, int id) {
                    result[0] = response;
                }
            });
        }
        waitUntil(() -> result[0] != null && result[1] != null);
        byte[] png = Files.readAllBytes(((File) result[0]).toPath());
        assertEquals(new File(dir, "banner1.png"), result[0]);
        // The first four bytes must be the start of the PNG signature, so the file holds the image
        // body.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        // nothing.txt fails the server's png/jpg name rule, so the server answers 404 and onError
        // receives the HTTP error.
        assertEquals("HTTP 404", ((Exception) result[1]).getMessage());
    }

    @Test
    public void connectivityChecksFollowTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(NetworkUtils.isNetworkConnected() && NetworkUtils.isWifiConnected());
        assertFalse(NetworkUtils.isMobileConnected());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, true));
        assertTrue(NetworkUtils.isNetworkConnected() && NetworkUtils.isMobileConnected());
        assertFalse(NetworkUtils.isWifiConnected());
        // only the type is checked by isWifiConnected / isMobileConnected
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, false));
        assertFalse(NetworkUtils.isNetworkConnected());
        assertTrue(NetworkUtils.isMobileConnected());
        // With no active network all three checks answer false, and none of them throws.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkConnected() || NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected());
    }

    private static NetworkInfo network(int type, boolean connected) {
        // Builds an available NetworkInfo of the given type with subtype 0, whose detailed state
        // and state both agree with connected.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
