/*
 * Drives the main screen's store and mine tabs for buyers and sellers against the test server. It
 * covers the login prompts shown without a token, the profile and paged goods list once logged in,
 * default portraits, the invite QR dialog, recovery after failed requests and the screens opened
 * from the mine tab. Fragments are found by their class name as tag and tabs are picked by child
 * index of the bottom bar. Most tests call login before launch, so the activity already sees the
 * saved session when it is created.
 */
package com.jalnelix.suzhou.jalnelix;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.InviteBuyerActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.InviteStoreActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MainActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MineInfoActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MineOrdersActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.SettingActivity;
import com.jalnelix.suzhou.jalnelix.view.fragment.MineFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.SellerMineFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.SellerStoreFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.StoreFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreMineTest extends AppTestBase {

    @Test
    public void buyerTabsWithoutTokenPromptLogin() {
        // With no token, groupId "1" selects the buyer fragments; promptGoes shows that groupId ""
        // selects the seller pair.
        PreferencesUtils.put("groupId", "1");
        MainActivity main = launch(MainActivity.class, null);
        View store = tab(main, StoreFragment.class);
        View mine = tab(main, MineFragment.class);
        assertEquals(View.VISIBLE, store.findViewById(R.id.rl_login_layout).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_login_layout_mine).getVisibility());
        store.findViewById(R.id.tv_pls_login).performClick();
        waitForStarted(main, BuyerLoginActivity.class);
        mine.findViewById(R.id.tv_pls_login_mine).performClick();
        // Both prompts lead to the same buyer login screen.
        waitForStarted(main, BuyerLoginActivity.class);
    }

    @Test
    public void buyerStoreShowsProfileAndPagesGoods() {
        // In these tests, child 2 of the bottom bar is the store tab and child 3 the mine tab.
        MainActivity main = main("13900000001", 2);
        View store = tab(main, StoreFragment.class);
        assertEquals(View.GONE, store.findViewById(R.id.rl_login_layout).getVisibility());
        waitUntil(() -> "小明".equals(text(store, R.id.tv_mine_name)));
        assertEquals("13900000001", text(store, R.id.tv_mine_phone));
        pages(store.findViewById(R.id.irv_mall), 20, 22);
    }

    @Test
    public void sellerStoreShowsStoreNumberAndPagesOwnGoods() {
        MainActivity main = main("13800000001", 2);
        View store = tab(main, SellerStoreFragment.class);
        assertEquals(View.GONE, store.findViewById(R.id.rl_login_layout).getVisibility());
        // The seller header shows the store_No text followed by the store number in place of a
        // name, and it hides the phone line.
        String number = main.getString(R.string.store_No) + "10001";
        waitUntil(() -> number.equals(text(store, R.id.tv_mine_name)));
        assertEquals(View.GONE, store.findViewById(R.id.tv_mine_phone).getVisibility());
        pages(store.findViewById(R.id.irv_mall), 20, 22);
    }

    @Test
    public void sellerWithoutAvatarOrGoodsGetsDefaults() {
        // A seller account whose data yields no goods rows and no avatar.
        MainActivity main = main("13800000003", 2);
        View store = tab(main, SellerStoreFragment.class);
        // An empty list offers no state to wait for, so pending work is let to finish before the
        // rows are counted.
        settle();
        assertEquals(0, rows(store.findViewById(R.id.irv_mall)));
        // The seller store header and the seller mine header both fall back to
        // R.mipmap.default_portrait, which is checked through the resource the drawable was
        // created from.
        for (View root : new View[] {store, tab(main, SellerMineFragment.class)}) {
            ImageView portrait = root.findViewById(R.id.sdv_mine_head_portrait);
            assertEquals(R.mipmap.default_portrait, shadowOf(portrait.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void buyerMineShowsProfileAndOpensScreens() {
        MainActivity main = main("13900000001", 3);
        View mine = tab(main, MineFragment.class);
        waitUntil(() -> "小明".equals(text(mine, R.id.tv_mine_name)));
        assertEquals("13900000001", text(mine, R.id.tv_mine_phone));
        // By the time the profile is shown, the user's id is in preferences.
        assertEquals("20001", PreferencesUtils.get("userId", ""));
        opens(main, mine, R.id.tv_my_order, MineOrdersActivity.class);
        opens(main, mine, R.id.iv_setting, SettingActivity.class);
        // The portrait click passes the avatar URL as the HeadImage extra; it is the server's base
        // URL plus img/avatar_<userId>.png.
        String head = opens(main, mine, R.id.civ_mine_head_portrait, MineInfoActivity.class);
        assertEquals(server.baseUrl() + "img/avatar_20001.png", head);
    }

    @Test
    public void sellerMineInvitesByQrAndOpensScreens() throws Exception {
        MainActivity main = main("13800000001", 3);
        View mine = tab(main, SellerMineFragment.class);
        waitUntil(() -> "总店".equals(text(mine, R.id.tv_mine_name)));
        // Shop invites and consumer invites encode different links, both ending in the seller's
        // invite code 10001.
        invite(main, mine, R.id.tv_inviting_shop, "https://invite.example/bg/buygift.html?inviteCode=10001");
        invite(main, mine, R.id.tv_inviting_consumers, "http://invite.example/bg/registervip.html?inviteCode=10001");
        opens(main, mine, R.id.tv_business_list, InviteStoreActivity.class);
        opens(main, mine, R.id.tv_consumer_list, InviteBuyerActivity.class);
        opens(main, mine, R.id.tv_my_order, MineOrdersActivity.class);
        opens(main, mine, R.id.iv_setting, SettingActivity.class);
        String head = opens(main, mine, R.id.sdv_mine_head_portrait, MineInfoActivity.class);
        assertEquals(server.baseUrl() + "img/avatar_10001.png", head);
    }

    @Test
    public void storeListsRecoverFromFailedRequests() {
        storeRecovers("13900000001", StoreFragment.class);
        storeRecovers("13800000001", SellerStoreFragment.class);
    }

    private void storeRecovers(String phone, Class<?> type) {
        // The token is emptied first, so the second call starts from a new login and not from the
        // first account's session.
        PreferencesUtils.put("token", "");
        login(phone);
        // offline comes after login and before launch, so login still reaches the server while the
        // screen's own first requests fail.
        offline();
        // The store fragment is itself the list's OnLoadMoreListener, so the test can ask it for
        // the next page directly.
        OnLoadMoreListener store = (OnLoadMoreListener) fragment(launch(MainActivity.class, null), type);
        RecyclerView list = ((Fragment) store).getView().findViewById(R.id.irv_mall);
        // 20 and 22 are the same sizes that pages checks for these lists in the online tests.
        failedFirstPageRefreshes(list, 20);
        failedPageLoadsAgain(list, store, 20, 22);
    }

    /** Logged in on the prompt's login screen, back on the tabs: the prompt is gone. */
    @Test
    public void loginPromptGoesOnceLoggedIn() {
        promptGoes("1", "13900000001", StoreFragment.class, MineFragment.class);
        // An empty groupId with a seller account selects the seller store and mine fragments.
        promptGoes("", "13800000001", SellerStoreFragment.class, SellerMineFragment.class);
    }

    private void promptGoes(String groupId, String phone, Class<?> store, Class<?> mine) {
        PreferencesUtils.put("token", "");
        PreferencesUtils.put("groupId", groupId);
        // The controller is kept so the same activity can be paused and resumed around the login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, null).setup();
        View prompt = tab(main.get(), store).findViewById(R.id.rl_login_layout);
        View minePrompt = tab(main.get(), mine).findViewById(R.id.rl_login_layout_mine);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.VISIBLE, minePrompt.getVisibility());
        // Login happens while the activity is paused; the prompts have to hide on resume alone,
        // with no new activity launched.
        main.pause();
        login(phone);
        main.resume();
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(View.GONE, minePrompt.getVisibility());
    }

    @Test
    public void inviteBeforeTheProfileLoadsSaysSo() {
        login("13800000001");
        // With requests failing the seller profile never loads, so the invite has no code to build
        // a link from: no dialog is shown, only the cant_find_info toast.
        offline();
        MainActivity main = launch(MainActivity.class, null);
        settle();
        tab(main, SellerMineFragment.class).findViewById(R.id.tv_inviting_shop).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.cant_find_info), ShadowToast.getTextOfLatestToast());
    }

    /** The QR dialog shows the link, copies it, saves the image and closes. */
    private void invite(MainActivity main, View mine, int button, String link) throws Exception {
        mine.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The bitmap's pixels are decoded with ZXing, so the test checks what the code encodes
        // rather than how it looks.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(binary).getText());

        dialog.findViewById(R.id.tv_copy_link).performClick();
        assertEquals(main.getString(R.string.copy_link_success), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public Pictures folder may not exist yet; its earlier file count makes the save
        // check exactly one new file.
        int saved = pictures.exists() ? pictures.list().length : 0;
        dialog.findViewById(R.id.tv_save_qr_code).performClick();
        assertEquals(main.getString(R.string.save_qr_code_success), ShadowToast.getTextOfLatestToast());
        assertEquals(saved + 1, pictures.list().length);

        dialog.findViewById(R.id.rl_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Logs in, opens the main screen and selects the bottom tab. */
    private MainActivity main(String phone, int tab) {
        login(phone);
        MainActivity main = launch(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(tab).performClick();
        return main;
    }

    private static View tab(MainActivity main, Class<?> fragment) {
        return fragment(main, fragment).getView();
    }

    private static Fragment fragment(MainActivity main, Class<?> fragment) {
        // Tab fragments are looked up by their class name as tag; one added under another tag
        // gives null here, and tab then throws a NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag(fragment.getName());
    }

    /** Clicks the view and answers the started activity's HeadImage extra. */
    private static String opens(MainActivity main, View root, int id, Class<? extends Activity> expected) {
        root.findViewById(id).performClick();
        // Returns null for screens started without a HeadImage extra.
        return waitForStarted(main, expected).getStringExtra("HeadImage");
    }

}
