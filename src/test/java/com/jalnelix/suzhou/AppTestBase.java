package com.jalnelix.suzhou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.jalnelix.suzhou.framework.utils.AppCenter;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets the stand-in backend on a free port, with the app's setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        AppCenter.INSTANCE.appConfig().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
        PayTask.setResultStatusForTest(null);
    }

    /** Runs the main looper, where the answers of OkHttp's threads arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one and answers its intent. */
    protected static Intent waitForStarted(Activity activity, Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Logs in on the buyer login screen with the SMS code the backend issued, as a user does. */
    protected BuyerLoginActivity login(String phone) {
        BuyerLoginActivity activity = launch(BuyerLoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        activity.findViewById(R.id.tv_get_verification_code).performClick();
        waitUntil(() -> server.lastCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(server.lastCode(phone));
        activity.findViewById(R.id.tv_login).performClick();
        waitUntil(activity::isFinishing);
        return activity;
    }
}
