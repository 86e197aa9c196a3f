/*
 * Covers the invited shop and buyer lists, the order tabs, order detail and the profile avatar.
 * The paging helpers from AppTestBase take a list and the row counts expected before and after
 * loading the next page; the failure helpers take the same counts for a list whose requests fail.
 * tab clicks an order tab and returns the RecyclerView of that tab's fragment, and detail launches
 * an order and waits for it to load. Seller phone 13800000001 opens the invite lists, buyer phone
 * 13900000001 has orders and 13900000005 has none.
 */
package com.jalnelix.suzhou.jalnelix;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.jalnelix.adapter.InviteStoreAdapter;
import com.jalnelix.suzhou.jalnelix.bean.InviteStoreBean.DataBean.AccountsRespListBean;
import com.jalnelix.suzhou.jalnelix.view.activity.InviteBuyerActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.InviteStoreActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MineInfoActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MineOrdersActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.OrdersDetailActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTestBase {

    @Test
    public void invitedShopsAndBuyersPage() {
        login("13800000001");
        // Both invite lists show 20 rows at first. The shop list then grows to 21 and the buyer
        // list to 22.
        pages(launch(InviteStoreActivity.class, null).findViewById(R.id.irv_list), 20, 21);
        pages(launch(InviteBuyerActivity.class, null).findViewById(R.id.irv_list), 20, 22);
    }

    @Test
    public void invitedListsRecoverFromFailedRequests() {
        login("13800000001");
        // Going offline before launch makes the first page fail. offline is called again before
        // the second screen so that its first load fails too.
        offline();
        InviteStoreActivity shops = launch(InviteStoreActivity.class, null);
        failedFirstPageRefreshes(shops.findViewById(R.id.irv_list), 20);
        failedPageLoadsAgain(shops.findViewById(R.id.irv_list), shops, 20, 21);
        offline();
        InviteBuyerActivity buyers = launch(InviteBuyerActivity.class, null);
        failedFirstPageRefreshes(buyers.findViewById(R.id.irv_list), 20);
        failedPageLoadsAgain(buyers.findViewById(R.id.irv_list), buyers, 20, 22);
    }

    @Test
    public void reusedInviteRowWithoutPictureShowsTheDefaultPortrait() {
        // One holder is bound first to a row with a picture and then to a row without one. The
        // second bind must stop the pending image load for that view and fall back to the default
        // portrait.
        AccountsRespListBean withPicture = new AccountsRespListBean();
        withPicture.setHeadImg(server.baseUrl() + "img/avatar_10002.png");
        InviteStoreActivity screen = launch(InviteStoreActivity.class, null);
        InviteStoreAdapter adapter = new InviteStoreAdapter(screen, List.of(withPicture, new AccountsRespListBean()));
        InviteStoreAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertNull(ImageLoader.getInstance().getLoadingUriForView(row.accountPicture));
        assertEquals(R.mipmap.default_portrait, shadowOf(row.accountPicture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ordersTabsPageByStateAndOpenTheOrder() {
        login("13900000001");
        MineOrdersActivity activity = launch(MineOrdersActivity.class, null);
        // The all-orders tab pages from 20 rows to 22. The other three tabs each fit on one page,
        // with 6, 6 and 5 rows and the empty layout hidden.
        pages(tab(activity, 0), 20, 22);
        int[] counts = {6, 6, 5};
        for (int i = 1; i <= 3; i++) {
            RecyclerView list = tab(activity, i);
            settle();
            assertEquals(counts[i - 1], rows(list));
            assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.rl_no_orders_layout).getVisibility());
        }
        RecyclerView shipped = tab(activity, 3);
        // Scrolling first makes sure a holder exists at position 2; otherwise
        // findViewHolderForAdapterPosition returns null.
        shipped.scrollToPosition(2);
        settle();
        View shippedRow = shipped.findViewHolderForAdapterPosition(2).itemView;
        waitUntil(((SimpleDraweeView) shippedRow.findViewById(R.id.sdv_order_goods_picture)).getHierarchy()::hasImage);
        shippedRow.findViewById(R.id.rl_order_layout).performClick();
        // newest shipped order first
        assertEquals("1019", waitForStarted(activity, OrdersDetailActivity.class).getStringExtra("OrderId"));
    }

    @Test
    public void ordersTabsRecoverFromFailedRequests() {
        login("13900000001");
        MineOrdersActivity activity = launch(MineOrdersActivity.class, null);
        // Each page fragment from this adapter is also the OnLoadMoreListener that the failure
        // helper calls.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager_order)).getAdapter();
        int[] counts = {20, 6, 6, 5};
        for (int i = 0; i <= 3; i++) {
            RecyclerView list = tab(activity, i);
            // The first load happens while online, then the network is cut and a refresh is
            // forced, so the refresh request is the one that fails.
            settle();
            offline();
            ((IRecyclerView) list).setRefreshing(true);
            failedFirstPageRefreshes(list, counts[i]);
            // only the all-orders tab has a second page
            failedPageLoadsAgain(list, (OnLoadMoreListener) tabs.getItem(i), counts[i], i == 0 ? 22 : counts[i]);
        }
    }

    @Test
    public void ordersTabsShowEmptyState() {
        // This buyer has no orders, so every tab has zero rows and shows the empty layout.
        login("13900000005");
        MineOrdersActivity activity = launch(MineOrdersActivity.class, null);
        for (int i = 0; i <= 3; i++) {
            RecyclerView list = tab(activity, i);
            settle();
            assertEquals(0, rows(list));
            assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.rl_no_orders_layout).getVisibility());
        }
    }

    @Test
    public void orderDetailShowsStatusNumberTimeItemsAndTotals() {
        login("13900000001");
        OrdersDetailActivity unpaid = detail("1001");
        assertEquals(unpaid.getString(R.string.unpaid), text(unpaid, R.id.tv_pay_status));
        assertEquals(unpaid.getString(R.string.order_No) + ": 202402011001", text(unpaid, R.id.tv_order_number));
        // The expected time uses the JVM's default time zone with this pattern, so the assertion
        // depends on the screen formatting the same way.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1706745600000L));
        assertEquals(unpaid.getString(R.string.order_time) + ": " + time, text(unpaid, R.id.tv_order_time));
        // Order 1001 has two items, and both the goods total and the amount paid read 44.90.
        assertEquals(unpaid.getString(R.string.rmb) + "44.90", text(unpaid, R.id.tv_product_total_price));
        assertEquals(unpaid.getString(R.string.rmb) + "44.90", text(unpaid, R.id.tv_disbursements));
        RecyclerView items = unpaid.findViewById(R.id.rv_orders_list);
        assertEquals(2, items.getAdapter().getItemCount());
        waitUntil(((SimpleDraweeView) items.getChildAt(0).findViewById(R.id.sdv_order_goods_picture)).getHierarchy()::hasImage);

        // Order 1004 is in the finished state.
        OrdersDetailActivity finished = detail("1004");
        assertEquals(finished.getString(R.string.successful_trade), text(finished, R.id.tv_pay_status));
    }

    @Test
    public void mineInfoShowsTheAvatarPassedIn() {
        String url = server.baseUrl() + "img/avatar_20001.png";
        MineInfoActivity given = launch(MineInfoActivity.class, new Intent().putExtra("HeadImage", url));
        SimpleDraweeView portrait = given.findViewById(R.id.sdv_mine_info_portrait);
        // The controller's string form is the only place this test reads the URL from, so it must
        // contain the URL passed in.
        assertTrue(portrait.getController().toString().contains(url));
        waitUntil(portrait.getHierarchy()::hasImage);

        MineInfoActivity none = launch(MineInfoActivity.class, null);
        portrait = none.findViewById(R.id.sdv_mine_info_portrait);
        // With no "HeadImage" extra, no controller is set and the view keeps the default portrait
        // drawable.
        assertNull(portrait.getController());
        assertEquals(R.mipmap.default_portrait, shadowOf(portrait.getDrawable()).getCreatedFromResId());
        none.findViewById(R.id.btn_back).performClick();
        assertTrue(none.isFinishing());
    }

    /** Selects the order tab by its title and answers its list. */
    private static RecyclerView tab(MineOrdersActivity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.stl_sliding_tab_order)).getChildAt(position).performClick();
        // Assumes getItem(position) returns the fragment already attached for that page; a newly
        // created fragment would have no view, and this line would throw a NullPointerException.
        ViewPager pager = activity.findViewById(R.id.view_pager_order);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.irv_all_orders);
    }

    private OrdersDetailActivity detail(String orderId) {
        OrdersDetailActivity activity = launch(OrdersDetailActivity.class, new Intent().putExtra("OrderId", orderId));
        // settle lets the detail request finish before callers read the screen.
        settle();
        return activity;
    }

}
