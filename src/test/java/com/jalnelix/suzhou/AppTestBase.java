/*
 * Base for Robolectric tests that drive the app against a local BackendServer. Each test gets a
 * fresh server and points the app config's base URL at it, and both are undone afterwards. The
 * helpers pump the main looper because OkHttp callbacks post their results there. waitUntil is the
 * primitive: settle, waitForToast and waitForStarted each add a condition on top of it. offline
 * and online swap that one shared base URL between an unreachable port and the server, so the
 * paging checks can make one request fail and the next succeed.
 */
package com.jalnelix.suzhou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.jalnelix.suzhou.framework.utils.AppCenter;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets the stand-in backend on a free port, with the app's setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced for every test; online() and login() read it to restore the URL and to fetch the
     * SMS codes the server issued.
     */
    protected BackendServer server;

    @Before
    public void startBackend() {
        // Port 0 asks for a free port, so consecutive tests never collide on a fixed one.
        server = BackendServer.start(0);
        // AppCenter.INSTANCE outlives a single test, so the URL has to be set again each time;
        // offline() and online() change this same setting.
        AppCenter.INSTANCE.appConfig().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
        // Clearing the test result status keeps one test's payment outcome from reaching the next.
        PayTask.setResultStatusForTest(null);
    }

    /** Runs the main looper, where the answers of OkHttp's threads arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The ten-second limit is measured in wall time, not looper time, because answers come
        // from real OkHttp threads.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Checked on every pass, so a condition that never holds fails with "timed out"
            // instead of hanging the run.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs the tasks already posted to the main looper, which is where the response
            // callbacks land.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives OkHttp's threads time to answer before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped because waitUntil declares no checked exceptions.
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Looks only at the latest toast, so an older toast with the same text also satisfies it
        // unless ShadowToast was reset, as offline() does.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one and answers its intent. */
    protected static Intent waitForStarted(Activity activity, Class<? extends Activity> expected) {
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes it from the queue, so this is the only copy.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The intent carries only a component name, so the class names are compared.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Waits until every request has been answered and the answers handled on the main thread. */
    protected static void settle() {
        // The dispatcher of OkHttpUtils' shared client; requests sent through any other client are
        // not counted.
        Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both counts must be zero and the looper idle together, so a handled response that posted
        // further work keeps the wait going.
        waitUntil(() -> http.runningCallsCount() + http.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Points the setting at a closed port of this machine: every request fails until online(). Toasts told
     * before are forgotten, so a wait for the error waits for this failure's.
     */
    protected static void offline() {
        AppCenter.INSTANCE.appConfig().setBaseUrl("http://127.0.0.1:1/");
        ShadowToast.reset();
    }

    protected void online() {
        // Restores the URL set in startBackend on the same server instance, so the codes and state
        // it already holds are kept.
        AppCenter.INSTANCE.appConfig().setBaseUrl(server.baseUrl());
    }

    /** Opened offline, the list tells the error and stops refreshing: a pull to refresh then loads the first page. */
    protected void failedFirstPageRefreshes(RecyclerView list, int first) {
        // The caller must have gone offline before the screen loaded; this toast signals that the
        // first page failed.
        waitForToast("网络错误");
        online();
        ((IRecyclerView) list).setRefreshing(true);
        settle();
        // first is the size of the first page, for example 20 for the browse lists.
        assertEquals(first, rows(list));
    }

    /**
     * A load-more that fails, and one asked for while it runs, show the footer's error and skip no page:
     * the next load-more brings the page that failed.
     */
    protected void failedPageLoadsAgain(RecyclerView list, OnLoadMoreListener screen, int first, int total) {
        // Settles first so the first page is in before the rows are counted.
        settle();
        assertEquals(first, rows(list));
        offline();
        screen.onLoadMore();
        // The second call arrives while the first is still running; it must not queue a page
        // beyond the failed one.
        screen.onLoadMore();
        settle();
        // After the failure the footer must still allow another load-more.
        assertTrue(((LoadMoreFooterView) ((IRecyclerView) list).getLoadMoreFooterView()).canLoadMore());
        online();
        screen.onLoadMore();
        settle();
        // total is the first page plus the page that failed, for example 20 + 5 = 25 in the
        // recommend grid; a skipped page would give a different count.
        assertEquals(total, rows(list));
    }

    /** Rows of the screen's own adapter inside the IRecyclerView wrapper (refresh header, headers, footer). */
    protected static int rows(RecyclerView list) {
        // Subtracts the three wrapper rows, so 23 adapter items mean 20 screen rows; with no
        // adapter set yet the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 3;
    }

    /** The first page is shown; scrolling to the end loads the next one into the list the screen shows. */
    protected static void pages(RecyclerView list, int first, int total) {
        settle();
        assertEquals(first, rows(list));
        // The observer is registered before the scroll so it sees the change the next page causes.
        boolean[] told = watch(list);
        // A very large offset reaches the end whatever the row height, which triggers the screen's
        // load-more.
        list.scrollBy(0, 100000);
        settle();
        // Only onChanged is observed, so a range-insert notification on its own would leave this
        // false.
        assertTrue(told[0]);
        assertEquals(total, rows(list));
    }

    /** Its one element turns true once the list's adapter tells of a change. */
    protected static boolean[] watch(RecyclerView list) {
        // An array so the anonymous observer can set the value.
        boolean[] told = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        return told;
    }

    /** The text of the view, null while the view is not there yet (e.g. a header added once data arrives). */
    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // Searches from the decor view, so views inside fragments are found as well.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests have already been sent when this returns.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Logs in on the buyer login screen with the SMS code the backend issued, as a user does. */
    protected BuyerLoginActivity login(String phone) {
        BuyerLoginActivity activity = launch(BuyerLoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        activity.findViewById(R.id.tv_get_verification_code).performClick();
        // Reads the code the backend recorded for this phone, which stands in for the SMS a user
        // would receive.
        waitUntil(() -> server.lastCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(server.lastCode(phone));
        activity.findViewById(R.id.tv_login).performClick();
        // The login screen finishes itself on success; a failed login leaves it open and ends in
        // "timed out" here.
        waitUntil(activity::isFinishing);
        return activity;
    }
}
