/*
 * Checks the manifest's launcher entries and the buyer login screen's redirect. With no token the
 * launch intent opens the buyer login screen and it stays open; once login has saved a token,
 * launching it again finishes it and starts the main screen.
 */
package com.jalnelix.suzhou.jalnelix;

import android.content.Context;
import android.content.Intent;

import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MainActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.OldUserLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.SellerLoginActivity;
import com.jalnelix.suzhou.library.KappaApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensBuyerLoginAndASavedTokenGoesToMain() {
        Context app = RuntimeEnvironment.getApplication();
        // Confirms that the application in use is KappaApplication or a subclass of it.
        assertTrue(app instanceof KappaApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BuyerLoginActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(launch(BuyerLoginActivity.class, launch).isFinishing());
        // Every activity with a launcher category is matched, so the set below pins exactly three
        // icons, each paired with its label; an extra entry or a changed label fails the test.
        Intent entries = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(Set.of(BuyerLoginActivity.class.getName() + " 商城", SellerLoginActivity.class.getName() + " 商家登录",
                OldUserLoginActivity.class.getName() + " 老用户登录"),
                app.getPackageManager().queryIntentActivities(entries, 0).stream()
                        .map(r -> r.activityInfo.name + " " + r.loadLabel(app.getPackageManager()))
                        .collect(Collectors.toSet()));

        login("13900000001");
        // login has to leave a non-empty token, the state that makes the next launch redirect.
        assertFalse(((String) PreferencesUtils.get("token", "")).isEmpty());
        BuyerLoginActivity again = launch(BuyerLoginActivity.class, launch);
        // The redirect finishes the login screen during launch, before MainActivity is awaited.
        assertTrue(again.isFinishing());
        waitForStarted(again, MainActivity.class);
    }
}
