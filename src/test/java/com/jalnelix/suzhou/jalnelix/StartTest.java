package com.jalnelix.suzhou.jalnelix;

import android.content.Context;
import android.content.Intent;

import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MainActivity;
import com.jalnelix.suzhou.library.KappaApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensBuyerLoginAndASavedTokenGoesToMain() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KappaApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BuyerLoginActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(launch(BuyerLoginActivity.class, launch).isFinishing());

        login("13900000001");
        assertFalse(((String) PreferencesUtils.get("token", "")).isEmpty());
        BuyerLoginActivity again = launch(BuyerLoginActivity.class, launch);
        assertTrue(again.isFinishing());
        waitForStarted(again, MainActivity.class);
    }
}
