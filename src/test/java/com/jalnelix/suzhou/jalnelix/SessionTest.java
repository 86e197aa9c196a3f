/*
 * Checks that the session kept in preferences (token, groupId and userId) is wiped by two paths:
 * the settings screen's log-off item, and a create-order request sent with a token the server
 * rejects. Both tests end with the buyer login screen started and all three keys read back as
 * empty strings.
 */
package com.jalnelix.suzhou.jalnelix;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.jalnelix.bean.ProductDetailBean;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyGoodsActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTestBase {

    /**
     * The default "?" differs from the expected "", so the check passes only when an empty string
     * is actually answered for each key, not when the default comes back.
     */
    private static void assertSessionCleared() {
        for (String key : new String[]{"token", "groupId", "userId"}) {
            assertEquals(key, "", PreferencesUtils.get(key, "?"));
        }
    }

    @Test
    public void logOffClearsTheSessionAndOpensBuyerLogin() {
        login("13900000001");
        // userId is stored by hand so the log-off has a non-empty value to clear.
        PreferencesUtils.put("userId", "20001");
        SettingActivity a = launch(SettingActivity.class, null);
        a.findViewById(R.id.tv_log_off).performClick();
        waitForStarted(a, BuyerLoginActivity.class);
        // The settings screen finishes itself as it hands over to the login screen.
        assertTrue(a.isFinishing());
        assertSessionCleared();
        // With no token left, the login screen stays open instead of redirecting and finishing, as
        // it does once a token is saved in StartTest.
        assertFalse(launch(BuyerLoginActivity.class, null).isFinishing());
    }

    @Test
    public void expiredTokenOnCreateOrderLogsOut() {
        // groupId "1" is the buyer value, as in StoreMineTest; all three keys get values so each
        // one's clearing is observable.
        PreferencesUtils.put("token", "expired");
        PreferencesUtils.put("groupId", "1");
        PreferencesUtils.put("userId", "20001");
        // The smallest goods record the order screen needs: a name, a price, one image and one
        // product.
        ProductDetailBean.DataBean goods = new Gson().fromJson("{name:'Tea',price:'9.90',"
                + "goodsImgs:[{image:''}],products:[{productId:1}]}", ProductDetailBean.DataBean.class);
        BuyGoodsActivity a = launch(BuyGoodsActivity.class, new Intent().putExtra("data", goods));
        ((EditText) a.findViewById(R.id.et_add_address)).setText("苏州");
        a.findViewById(R.id.tv_pay).performClick();

        // the expiry toast, then the order screen's own 支付失败
        waitForToast("支付失败");
        // The order screen's own toast is the latest one, so the expiry message is looked up among
        // all toasts shown rather than as the latest.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.common_logout_outofdate)));
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyerLoginActivity.class.getName(), started.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertSessionCleared();
    }
}
