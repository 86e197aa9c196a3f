/*
 * Drives the login screens end to end against the test backend reached through server: buyer and
 * seller phone login, login by old account name, binding a phone to an account, and the invitation
 * code. Each test launches a screen, fills fields with type, clicks with tap, and then checks the
 * toast, the activity started next and the session values kept in PreferencesUtils. tap clears the
 * recorded toasts before clicking, so waitForToast can only be satisfied by a toast that this
 * click produced. enterCode needs no earlier typing, but the code it types is whatever the backend
 * last issued for that phone, so it must run after the request it makes.
 */
package com.jalnelix.suzhou.jalnelix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.jalnelix.view.activity.BindPhoneActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.InvitationCodeActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MainActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.OldUserLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.SellerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.fragment.SellerStoreFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    /**
     * Sets the text directly, with no key events; the cast throws ClassCastException if the id
     * names a view that is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits for the toast it should bring. */
    private static void tap(Activity a, int id, String toast) {
        // Without this reset, an identical toast left over from an earlier tap would satisfy the
        // wait before the click had any effect.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitForToast(toast);
    }

    private static String pref(String key) {
        // A missing key reads as the default "", which is why the tests compare an absent token
        // with ""; a stored value that is not a String would make this cast throw.
        return (String) PreferencesUtils.get(key, "");
    }

    /** Types the phone, requests a code and types the code the backend sent. */
    private void enterCode(Activity a, String phone) {
        type(a, R.id.et_phone_number, phone);
        // Waiting for the success toast means the code request has returned, so the next line
        // reads the code just issued and not an older one.
        tap(a, R.id.tv_get_verification_code, a.getString(R.string.verification_send_success));
        type(a, R.id.et_verification_code, server.lastCode(phone));
    }

    @Test
    public void buyerLoginStoresTheSessionAndCloseEntersAsGuest() {
        // Closing the buyer screen without logging in still opens MainActivity and finishes the
        // screen, and it stores no token.
        BuyerLoginActivity guest = launch(BuyerLoginActivity.class, null);
        guest.findViewById(R.id.iv_close).performClick();
        waitForStarted(guest, MainActivity.class);
        assertTrue(guest.isFinishing());
        assertEquals("", pref("token"));

        // login comes from AppTestBase and returns the screen it used; its session values are read
        // back below.
        BuyerLoginActivity a = login("13900000001");
        waitForStarted(a, MainActivity.class);
        assertEquals("1", pref("groupId"));
        assertEquals("13900000001", pref("user_phone"));
        assertTrue(pref("token").length() > 0);
    }

    @Test
    public void buyerLoginPromptsAndRejections() {
        BuyerLoginActivity a = launch(BuyerLoginActivity.class, null);
        // With the phone empty, both buttons answer with the phone prompt, and so does login when
        // only a code is filled in, so the phone is checked before the code.
        String phonePrompt = a.getString(R.string.pls_enter_phone_number);
        tap(a, R.id.tv_get_verification_code, phonePrompt);
        tap(a, R.id.tv_login, phonePrompt);
        type(a, R.id.et_verification_code, "123456");
        tap(a, R.id.tv_login, phonePrompt);
        // 13911111111 has no account, so requesting a code and logging in fail with two different
        // messages.
        type(a, R.id.et_phone_number, "13911111111");
        tap(a, R.id.tv_get_verification_code, a.getString(R.string.cant_find_account));
        tap(a, R.id.tv_login, a.getString(R.string.cant_find_info));
        // With a phone present and the code cleared, login asks for the code instead.
        type(a, R.id.et_verification_code, "");
        tap(a, R.id.tv_login, a.getString(R.string.enter_verification_code));

        enterCode(a, "13900000002");
        // Prefixing "x" to the issued code makes it wrong. Requesting a second code then makes the
        // first one stale, so the same first code later gets the expired message, not the
        // wrong-code one.
        String first = server.lastCode("13900000002");
        type(a, R.id.et_verification_code, "x" + first);
        tap(a, R.id.tv_login, a.getString(R.string.message_code_wrong));
        tap(a, R.id.tv_get_verification_code, a.getString(R.string.verification_send_success));
        type(a, R.id.et_verification_code, first);
        tap(a, R.id.tv_login, a.getString(R.string.verification_code_lose_efficacy));

        // 13900000004 receives a valid code but has no account. Login points to an invitation,
        // stores nothing and leaves the screen open.
        enterCode(a, "13900000004");
        tap(a, R.id.tv_login, a.getString(R.string.no_account_invite));
        assertEquals("", pref("token"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void sellerLoginOpensInvitationOrMainAndFetchesAccountInfo() {
        SellerLoginActivity a = launch(SellerLoginActivity.class, null);
        // The token is planted after launch so the assertion below shows that a failed seller
        // login leaves an existing session untouched.
        PreferencesUtils.put("token", "saved");
        type(a, R.id.et_phone_number, "13911111111");
        type(a, R.id.et_verification_code, "123456");
        tap(a, R.id.tv_login, a.getString(R.string.cant_find_info));
        assertEquals("saved", pref("token"));
        // 13800000023 logs in but must enter an invitation code first, so the invitation screen
        // opens with the phone as the "phoneNumber" extra.
        enterCode(a, "13800000023");
        a.findViewById(R.id.tv_login).performClick();
        Intent invite = waitForStarted(a, InvitationCodeActivity.class);
        assertEquals("13800000023", invite.getStringExtra("phoneNumber"));

        // 13800000001 goes straight to MainActivity. The account info request that follows is
        // detected through its logged response under the tag "response!!!", which must contain id
        // 10001.
        enterCode(a, "13800000001");
        a.findViewById(R.id.tv_login).performClick();
        waitForStarted(a, MainActivity.class);
        waitUntil(() -> ShadowLog.getLogsForTag("response!!!").stream()
                .anyMatch(l -> l.msg.contains("\"id\":10001")));
        // The fresh MainActivity is built from the stored seller session; its third bottom tab
        // shows SellerStoreFragment, whose title is store_No followed by the account id.
        MainActivity main = launch(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        View store = main.findFragment(SellerStoreFragment.class).getView();
        waitUntil(() -> (main.getString(R.string.store_No) + "10001").equals(text(store, R.id.tv_mine_name)));
    }

    @Test
    public void loginScreensTellNetworkErrors() throws InterruptedException {
        // Going offline before launch makes every request on every screen below fail with the same
        // network toast.
        offline();
        BuyerLoginActivity buyer = launch(BuyerLoginActivity.class, null);
        type(buyer, R.id.et_phone_number, "13900000001");
        type(buyer, R.id.et_verification_code, "123456");
        tap(buyer, R.id.tv_login, "网络错误");
        SellerLoginActivity seller = launch(SellerLoginActivity.class, null);
        type(seller, R.id.et_phone_number, "13800000001");
        tap(seller, R.id.tv_get_verification_code, "网络错误");
        type(seller, R.id.et_verification_code, "123456");
        tap(seller, R.id.tv_login, "网络错误");
        BindPhoneActivity bind = launch(BindPhoneActivity.class, new Intent().putExtra("account", "laowang"));
        type(bind, R.id.et_bind_phone_number, "13700000009");
        tap(bind, R.id.tv_get_bind_verification_code, "网络错误");
        type(bind, R.id.et_bind_verification_code, "123456");
        tap(bind, R.id.tv_bind_and_login, "网络错误");
        InvitationCodeActivity invite = launch(InvitationCodeActivity.class, new Intent().putExtra("phoneNumber", "13800000023"));
        type(invite, R.id.et_invitation_code, "10001");
        tap(invite, R.id.btn_enter_shop, "网络错误");
        OldUserLoginActivity old = launch(OldUserLoginActivity.class, null);
        type(old, R.id.et_account_name, "laowang");
        tap(old, R.id.tv_login, "网络错误");

        // the login goes through, then the account info request fails
        online();
        ShadowToast.reset();
        old.findViewById(R.id.tv_login).performClick();
        // Busy-waits on OkHttp's dispatcher until no call is running, so the login call completes
        // while online; only then is the network cut, so the account info request that follows
        // fails instead.
        okhttp3.Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while (http.runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        offline();
        waitForToast("网络错误");
        // The old-account screen still finishes even though the account info request failed.
        assertTrue(old.isFinishing());
    }

    @Test
    public void oldAccountLogsInByNameOrGoesToBuyerLogin() {
        OldUserLoginActivity a = launch(OldUserLoginActivity.class, null);
        // An empty account name is caught before any request.
        tap(a, R.id.tv_login, a.getString(R.string.enter_account_name));
        PreferencesUtils.put("token", "saved");
        type(a, R.id.et_account_name, "nobody");
        tap(a, R.id.tv_login, a.getString(R.string.cant_find_info));
        // settle lets pending work finish, so the two checks below see the final state of the
        // failed lookup.
        settle();
        assertEquals("saved", pref("token"));
        assertFalse(a.isFinishing());
        type(a, R.id.et_account_name, "laowang");
        a.findViewById(R.id.tv_login).performClick();
        waitForStarted(a, MainActivity.class);
        // userId arrives after MainActivity has started, so it is polled; 20003 is the id this
        // test expects for "laowang".
        waitUntil(() -> "20003".equals(pref("userId")));
        assertEquals("1", pref("groupId"));

        OldUserLoginActivity b = launch(OldUserLoginActivity.class, null);
        // The new-user link opens buyer login and finishes the old-account screen.
        b.findViewById(R.id.tv_enter_to_new_user).performClick();
        waitForStarted(b, BuyerLoginActivity.class);
        assertTrue(b.isFinishing());
    }

    @Test
    public void accountWithoutPhoneBindsOneAndLogsIn() {
        BuyerLoginActivity login = launch(BuyerLoginActivity.class, null);
        // An account name typed into the phone field is accepted by the backend, which asks for a
        // phone to be bound and opens BindPhoneActivity with the name as "account".
        type(login, R.id.et_phone_number, "laowang");
        tap(login, R.id.tv_get_verification_code, login.getString(R.string.pls_bind_phone));
        Intent bind = waitForStarted(login, BindPhoneActivity.class);
        assertEquals("laowang", bind.getStringExtra("account"));

        // The intent that was started is relaunched as is, so the bind screen receives the same
        // extra.
        BindPhoneActivity a = launch(BindPhoneActivity.class, bind);
        int getCode = R.id.tv_get_bind_verification_code;
        // The checks run in order: empty phone, a malformed number, a number already used by an
        // existing account, and finally a free number that gets a code.
        tap(a, getCode, a.getString(R.string.pls_enter_phone_number));
        type(a, R.id.et_bind_phone_number, "12345678901");
        tap(a, getCode, a.getString(R.string.wrong_phone_number));
        type(a, R.id.et_bind_phone_number, "13900000001");
        tap(a, getCode, a.getString(R.string.account_already_exist));
        type(a, R.id.et_bind_phone_number, "13700000009");
        tap(a, getCode, a.getString(R.string.verification_send_success));
        // Even after a code is sent, binding with an empty code field only prompts for the code.
        tap(a, R.id.tv_bind_and_login, a.getString(R.string.enter_verification_code));
        type(a, R.id.et_bind_verification_code, server.lastCode("13700000009"));
        a.findViewById(R.id.tv_bind_and_login).performClick();
        waitForStarted(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("13700000009", pref("user_phone"));
        assertEquals("1", pref("groupId"));
        assertTrue(pref("token").length() > 0);
    }

    @Test
    public void invitationCodePromptsRejectsAndClosesOnSuccess() {
        // The same intent is used for both launches, so each screen starts from an identical
        // phone.
        Intent intent = new Intent().putExtra("phoneNumber", "13800000023");
        InvitationCodeActivity a = launch(InvitationCodeActivity.class, intent);
        tap(a, R.id.btn_enter_shop, a.getString(R.string.please_enter_invitation_code));
        // 20001 names no inviting account, 10001 is accepted and finishes the screen, and 10002 is
        // rejected with a different message while the screen stays open.
        type(a, R.id.et_invitation_code, "20001");
        tap(a, R.id.btn_enter_shop, "邀请账户不存在");
        type(a, R.id.et_invitation_code, "10001");
        a.findViewById(R.id.btn_enter_shop).performClick();
        waitUntil(a::isFinishing);

        InvitationCodeActivity again = launch(InvitationCodeActivity.class, intent);
        type(again, R.id.et_invitation_code, "10002");
        tap(again, R.id.btn_enter_shop, "邀请码错误");
        assertFalse(again.isFinishing());
    }
}
