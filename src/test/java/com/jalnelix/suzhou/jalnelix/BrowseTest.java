/*
 * Exercises the browsing screens against the backend's catalog: the recommend and new-product
 * fragments of the home page, the release and category goods lists, and the category tab's sticky
 * list. Most tests log in through the UI, launch MainActivity and reach a fragment through
 * HomePageFragment's child fragment manager. Counts and ids such as 20 and 25 rows or goods 23 are
 * what the backend serves. Taps are checked through the intent each one starts. Paged lists use
 * the base class's pages and failure helpers, which flip the base URL between offline and online.
 */
package com.jalnelix.suzhou.jalnelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.Gson;
import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.jalnelix.adapter.RecommendAdapter;
import com.jalnelix.suzhou.jalnelix.adapter.RecommendLoadAdapter;
import com.jalnelix.suzhou.jalnelix.bean.RecommendBean.DataBean.GoodsRespListBean;
import com.jalnelix.suzhou.jalnelix.view.activity.AllNewProductReleaseActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.ClassifyProductActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MainActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.ProductDetailActivity;
import com.jalnelix.suzhou.jalnelix.view.fragment.ClassifyFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.HomePageFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.NewProductFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.RecommendFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTestBase {

    private MainActivity main() {
        // Logs in first so the main screen finds a session.
        login("13900000001");
        MainActivity main = launch(MainActivity.class, null);
        // Drops intents queued during the launch so later waits see only what a tap starts.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private Fragment homePage(int i) {
        // Index 0 is the recommend fragment and index 1 the new-product fragment.
        return main().findFragment(HomePageFragment.class).getChildFragmentManager().getFragments().get(i);
    }

    private static View row(RecyclerView list, int position) {
        // The list is scrolled and given layout time so the row at that position is bound;
        // findViewHolderForAdapterPosition returns null for positions without a view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Positions count the wrapper's leading rows, so callers add 2 to a goods index.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapBanner(Banner banner, int position) {
        // The banner's first child is the ViewPager holding its pages.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    private static void assertOpensGoods(Activity from, String goodsId) {
        // The goods id travels as the "GoodsId" extra.
        assertEquals(goodsId, waitForStarted(from, ProductDetailActivity.class).getStringExtra("GoodsId"));
    }

    @Test
    public void recommendShowsBannersGalleryAndPagedGrid() {
        RecommendFragment r = (RecommendFragment) homePage(0);
        Activity a = r.getActivity();
        View v = r.getView();
        RecyclerView grid = v.findViewById(R.id.irv_recommend);
        // 20 is the first page of the recommend grid.
        waitUntil(() -> rows(grid) == 20);
        // The placeholder list is gone once the grid has goods.
        assertEquals(View.GONE, v.findViewById(R.id.irv_recommend_load).getVisibility());

        Banner title = v.findViewById(R.id.banner_title);
        waitUntil(() -> ((ViewPager) title.getChildAt(0)).getAdapter() != null);
        // Three title banners: the first opens goods 1, the second release 1, the third nothing.
        assertEquals(3, ((ViewPager) title.getChildAt(0)).getAdapter().getCount());
        tapBanner(title, 0);
        assertOpensGoods(a, "1");
        tapBanner(title, 1);
        assertEquals("1", waitForStarted(a, AllNewProductReleaseActivity.class).getStringExtra("newReleaseId"));
        tapBanner(title, 2);
        assertNull(shadowOf(a).getNextStartedActivity());

        // Waits until the new-launch slots are filled from the launch data.
        waitUntil(() -> "冷泡茶".equals(text(v, R.id.tv_new_product_name_one)));
        assertEquals(a.getString(R.string.rmb) + "199.00", text(v, R.id.tv_new_product_price_three));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_new_product_three).getVisibility());
        v.findViewById(R.id.ll_new_product_two).performClick();
        assertOpensGoods(a, "23");
        RecyclerView gallery = v.findViewById(R.id.dsv_hot_product_gallery);
        // Scrolling the gallery to its third entry swaps in that launch's goods; two seconds of
        // looper time let the smooth scroll finish.
        gallery.smoothScrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("保温杯", text(v, R.id.tv_new_product_name_one));
        // That launch has fewer goods, so the third slot is INVISIBLE and keeps its space.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.ll_new_product_three).getVisibility());

        Banner news = v.findViewById(R.id.banner_consultation);
        waitUntil(() -> ((ViewPager) news.getChildAt(0)).getAdapter() != null);
        assertEquals(3, ((ViewPager) news.getChildAt(0)).getAdapter().getCount());
        RecyclerView release = v.findViewById(R.id.rv_new_product_release);
        waitUntil(() -> release.getAdapter() != null);
        assertEquals(6, release.getAdapter().getItemCount());
        v.findViewById(R.id.tv_view_all).performClick();
        assertEquals("1", waitForStarted(a, AllNewProductReleaseActivity.class).getStringExtra("newReleaseId"));

        Banner sale = v.findViewById(R.id.banner_limited_sale);
        waitUntil(() -> ((ViewPager) sale.getChildAt(0)).getAdapter() != null);
        tapBanner(sale, 1);
        assertOpensGoods(a, "9");

        // The grid goes from 20 to 25 goods with one load-more.
        pages(grid, 20, 25);
        // Goods index 24, the 25th goods, sits at position 26 behind the two leading wrapper rows.
        row(grid, 24 + 2).findViewById(R.id.rl_store_layout).performClick();
        assertOpensGoods(a, "25");
    }

    @Test
    public void newProductBannerAndListPages() {
        NewProductFragment f = (NewProductFragment) homePage(1);
        // The banner is a header added only once data arrives, so the test waits for it to exist
        // first.
        waitUntil(() -> f.getView().findViewById(R.id.banner_title) != null);
        Banner banner = f.getView().findViewById(R.id.banner_title);
        waitUntil(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        tapBanner(banner, 0);
        assertOpensGoods(f.getActivity(), "23");
        tapBanner(banner, 1);
        assertEquals("2", waitForStarted(f.getActivity(), AllNewProductReleaseActivity.class).getStringExtra("newReleaseId"));
        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list) == 20);
        // Calls load-more directly instead of scrolling to the end.
        f.onLoadMore();
        waitUntil(() -> rows(list) == 25);
        // Index 24 is the last goods of the second page.
        assertEquals("每日坚果礼盒", text(row(list, 24 + 2), R.id.tv_new_product_name));
    }

    @Test
    public void releaseGoodsListPages() {
        AllNewProductReleaseActivity a = launch(AllNewProductReleaseActivity.class,
                new Intent().putExtra("newReleaseId", "1"));
        RecyclerView list = a.findViewById(R.id.irv_list);
        // Release 1 holds 22 goods: a page of 20, then 2.
        pages(list, 20, 22);
        assertEquals("冷泡茶", text(row(list, 21 + 2), R.id.tv_new_product_name));
    }

    @Test
    public void categoriesUnderStickyHeadersOpenTheirGoods() {
        MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        View v = main.findFragment(ClassifyFragment.class).getView();
        ViewGroup sticky = v.findViewById(R.id.sticky_header_layout);
        // The sticky layout's first child is the list and its second the floating header.
        RecyclerView list = (RecyclerView) sticky.getChildAt(0);
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        // A short idle lets the floating header lay out over the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("食品", text(sticky.getChildAt(1), R.id.tv_sticky_group_name));
        assertEquals("零食", text(row(list, 1), R.id.tv_sticky_child_name));
        row(list, 1).performClick();
        assertEquals("11", waitForStarted(main, ClassifyProductActivity.class).getStringExtra("productId"));
        // Tapping row 3 shrinks the list from 9 to 7 items, after which row 3 holds a group name.
        row(list, 3).performClick();
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("服装", text(row(list, 3), R.id.tv_sticky_group_name));
    }

    @Test
    public void categoryGoodsGridPagesAndOpensDetail() {
        ClassifyProductActivity a = launch(ClassifyProductActivity.class, new Intent().putExtra("productId", "11"));
        RecyclerView grid = a.findViewById(R.id.irv_classify_product);
        pages(grid, 20, 21);
        // The category goods grid uses three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Goods index 20 is the 21st goods, the only one on page two.
        row(grid, 20 + 2).findViewById(R.id.rl_product_layout).performClick();
        assertOpensGoods(a, "21");
    }

    @Test
    public void browsingListsRecoverFromFailedRequests() {
        login("13900000001");
        // Offline before MainActivity starts, so every first request on the home page fails.
        offline();
        List<Fragment> home = launch(MainActivity.class, null).findFragment(HomePageFragment.class)
                .getChildFragmentManager().getFragments();
        RecommendFragment r = (RecommendFragment) home.get(0);
        RecyclerView grid = r.getView().findViewById(R.id.irv_recommend);
        IRecyclerView placeholder = r.getView().findViewById(R.id.irv_recommend_load);
        waitForToast("网络错误");
        // the placeholder covers the grid until a first page arrives: each pull on it asks again
        placeholder.setRefreshing(true);
        settle();
        online();
        // A load-more with nothing loaded yet must not get in the way of the next pull.
        r.onLoadMore(); // the placeholder's load-more: no page to add to yet
        placeholder.setRefreshing(true);
        settle();
        // Once online, a pull on the placeholder brings the first 20 goods into the grid.
        assertEquals(20, rows(grid));
        // the goods came, the launch data did not: no new-launch slot to tap
        assertFalse(grid.findViewById(R.id.ll_new_product_one).isShown());
        failedPageLoadsAgain(grid, r, 20, 25);
        // Going offline again resets the toasts, so the failed refresh below produces a fresh
        // error toast for failedFirstPageRefreshes.
        offline();
        ((IRecyclerView) grid).setRefreshing(true);
        settle();
        failedFirstPageRefreshes(grid, 20);
        NewProductFragment n = (NewProductFragment) home.get(1);
        // The new-product list also failed at launch, so a pull brings its first page.
        failedFirstPageRefreshes(n.getView().findViewById(R.id.recycler_view), 20);
        failedPageLoadsAgain(n.getView().findViewById(R.id.recycler_view), n, 20, 25);

        offline();
        // Launched while offline, so its first page fails.
        AllNewProductReleaseActivity release = launch(AllNewProductReleaseActivity.class,
                new Intent().putExtra("newReleaseId", "1"));
        failedFirstPageRefreshes(release.findViewById(R.id.irv_list), 20);
        failedPageLoadsAgain(release.findViewById(R.id.irv_list), release, 20, 22);
        offline();
        ClassifyProductActivity classify = launch(ClassifyProductActivity.class,
                new Intent().putExtra("productId", "11"));
        failedFirstPageRefreshes(classify.findViewById(R.id.irv_classify_product), 20);
        failedPageLoadsAgain(classify.findViewById(R.id.irv_classify_product), classify, 20, 21);
    }

    @Test
    public void reusedRecommendRowsClearThePictureAndShowTheProfitOfTheGroup() {
        Context context = RuntimeEnvironment.getApplication();
        // The JSON uses unquoted keys and single quotes, which Gson's lenient reading of a String
        // accepts.
        GoodsRespListBean withPicture = new Gson().fromJson("{goodsImgs:[{image:'" + server.baseUrl()
                + "img/goods_1.png'}]}", GoodsRespListBean.class);
        // The second goods has no picture.
        List<GoodsRespListBean> goods = List.of(withPicture, new GoodsRespListBean());
        RecommendAdapter adapter = new RecommendAdapter(context, goods);
        // The holder is created outside any list, with a FrameLayout parent and view type 0.
        RecommendAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        RecommendLoadAdapter load = new RecommendLoadAdapter(context, goods);
        RecommendLoadAdapter.ViewHolder placeholder = load.onCreateViewHolder(new FrameLayout(context), 0);
        // groupId is read at bind time, so changing it between binds changes what a row shows.
        PreferencesUtils.put("groupId", "1");
        adapter.onBindViewHolder(row, 0);
        load.onBindViewHolder(placeholder, 1);
        // In group 1 the profit is hidden.
        assertEquals(View.GONE, row.productProfit.getVisibility());
        PreferencesUtils.put("groupId", "2");
        // Rebinding the same holder to goods without a picture must drop the earlier picture.
        adapter.onBindViewHolder(row, 1);
        load.onBindViewHolder(placeholder, 1);
        // The controller's toString is checked for the old image name.
        assertFalse(row.productPicture.getController().toString().contains("goods_1"));
        assertEquals(View.VISIBLE, row.productProfit.getVisibility());
        // The placeholder row follows the same group rule.
        assertEquals(View.VISIBLE, placeholder.productProfit.getVisibility());
    }
}
