package com.jalnelix.suzhou.framework;

import android.app.Application;
import android.content.Intent;

import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.dispatcher.Dispatcher;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DispatcherTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Dispatches the url with the application context and answers the activity it started, or null. */
    private Intent dispatch(String url) {
        Dispatcher.dispatch(url, app);
        // getNextStartedActivity removes what it returns, so each dispatch sees only its own
        // intent.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // Starting from an application context needs a new task, so this flag must be set on every
        // intent these tests expect.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void backAndTelActOnTheActivity() {
        BuyerLoginActivity activity = launch(BuyerLoginActivity.class, null);
        // With only the application context, back has no activity to close and starts nothing.
        assertNull(dispatch("native://user?module=back"));
        // tel is dispatched with the activity itself, so its intent appears in the activity's
        // shadow.
        Dispatcher.dispatch("native://user?module=tel&no=051288888888", activity);
        Intent tel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        assertEquals("tel", tel.getData().getScheme());
        assertTrue(tel.getDataString().endsWith("051288888888"));
        // Opening the dialer leaves the activity running; only back finishes it.
        assertFalse(activity.isFinishing());
        Dispatcher.dispatch("native://user?module=back", activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginModulesPayAndShareOpenTheirScreens() throws Exception {
        // the callback comes along as "&cb=" (a second "?" would spoil act=index)
        assertOpens(BuyerLoginActivity.class,
                dispatch("native://user?module=login&cb=" + URLEncoder.encode("native://x/?a=1&b=2", "UTF-8")));
        // Login opens the same screen with or without a callback.
        assertOpens(BuyerLoginActivity.class, dispatch("native://user?module=login"));
        assertOpens(MainActivity.class, dispatch("native://user?module=modules"));
        assertOpens(MainActivity.class, dispatch("native://user?module=pay&url="
                + URLEncoder.encode("behavior://homePage/?act=modules", "UTF-8")));
        assertOpens(BuyerLoginActivity.class, dispatch("native://user?module=share&url="
                + URLEncoder.encode("behavior://login/?act=index", "UTF-8")));
        // Neither home nor act=nothing is mapped, so both start nothing.
        assertNull(dispatch("native://user?module=home"));
        assertNull(dispatch("native://login/?act=nothing"));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        // Session values are stored first so the test can see which ones logout clears.
        PreferencesUtils.put("token", "t");
        PreferencesUtils.put("groupId", "1");
        PreferencesUtils.put("userId", "20001");
        PreferencesUtils.put("user_phone", "13900000001");
        // with a callback too ("&cb=", as for login)
        Intent login = dispatch("native://user?module=logout&force=1&cb=native%3A%2F%2Fx%2F");
        assertOpens(BuyerLoginActivity.class, login);
        // Combined with NEW_TASK, CLEAR_TASK drops the existing task, so back cannot return to
        // signed-in screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Cleared keys read back as "" rather than the "x" default, so they are overwritten with
        // empty strings, not removed.
        assertEquals("", PreferencesUtils.get("token", "x"));
        assertEquals("", PreferencesUtils.get("groupId", "x"));
        assertEquals("", PreferencesUtils.get("userId", "x"));
        // The phone number survives logout.
        assertEquals("13900000001", PreferencesUtils.get("user_phone", ""));
    }
}
