/*
 * Checks MainActivity's bottom bar and home tab for buyer and seller sessions. main(phone) logs in
 * first so the activity is built from that stored session. The test registers itself on the
 * default EventBus only around the tab clicks, and onTabSelected collects the positions of the
 * TabSelectedEvent events posted during that window. The double back press ends the process, so a
 * temporary SecurityManager turns System.exit into an exception that the test can catch.
 */
package com.jalnelix.suzhou.jalnelix;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.jalnelix.view.activity.MainActivity;
import com.jalnelix.suzhou.jalnelix.view.fragment.ClassifyFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.HomePageFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.MineFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.NewProductFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.RecommendFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.SellerMineFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.SellerStoreFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.StoreFragment;
import com.jalnelix.suzhou.library.utils.TabSelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {
    /**
     * Filled only while the test is registered on EventBus. JUnit creates a new instance for each
     * test, so this list starts empty.
     */
    private final List<Integer> reselected = new ArrayList<>();

    @Subscribe
    public void onTabSelected(TabSelectedEvent event) {
        reselected.add(event.position);
    }

    private MainActivity main(String phone) {
        login(phone);
        return launch(MainActivity.class, null);
    }

    private static ViewGroup tab(MainActivity a, int i) {
        // The bar's children are the tabs in display order; each tab must be a ViewGroup or this
        // cast throws.
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.bottom_bar)).getChildAt(i);
    }

    /** The title under the tab's icon. */
    private static String tabTitle(MainActivity a, int i) {
        // Each tab's first child holds the icon at index 0 and the title at index 1.
        return ((TextView) ((ViewGroup) tab(a, i).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    private static void back(MainActivity a) {
        // Only the ACTION_DOWN event is sent; that alone is enough to trigger the back handling
        // checked below.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void buyerBarSwitchesTabsPostsReselectAndExitsOnSecondBack() {
        MainActivity a = main("13900000001");
        // The buyer bar has four tabs. Its third tab is the buyer StoreFragment, not the seller
        // shop.
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.bottom_bar)).getChildCount());
        assertEquals(a.getString(R.string.home_page), tabTitle(a, 0));
        assertEquals(a.getString(R.string.classify), tabTitle(a, 1));
        assertEquals(a.getString(R.string.selected), tabTitle(a, 2));
        assertEquals(a.getString(R.string.mine), tabTitle(a, 3));
        assertNotNull(a.findFragment(StoreFragment.class));
        assertNotNull(a.findFragment(MineFragment.class));
        assertNull(a.findFragment(SellerStoreFragment.class));
        Fragment home = a.findFragment(HomePageFragment.class);
        Fragment classify = a.findFragment(ClassifyFragment.class);
        assertFalse(home.isHidden());
        assertTrue(classify.isHidden());

        // Registering here means only the two clicks below can add events: switching to another
        // tab posts nothing, and clicking the tab that is already selected posts its position
        // once.
        EventBus.getDefault().register(this);
        try {
            tab(a, 1).performClick();
            // Fragment show and hide transactions are applied on the main looper, so it is idled
            // before isHidden is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.isHidden());
            assertFalse(classify.isHidden());
            assertTrue(a.findFragment(StoreFragment.class).isHidden());
            assertTrue(reselected.isEmpty());
            tab(a, 1).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of(1), reselected);
        assertFalse(classify.isHidden());

        // The first back press only shows the exit hint toast and keeps the activity open.
        back(a);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // the second press ends the process: System.exit is turned into an exception here
        System.setSecurityManager(new SecurityManager() {
            // checkPermission is left empty so that every other check passes, including the later
            // call that removes this manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(a);
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed in finally, so the trap stays in place only for this one back press.
            System.setSecurityManager(null);
        }
        // The activity is finished before the exit call that was trapped.
        assertTrue(a.isFinishing());
    }

    @Test
    public void sellerBarHasTheShopTabsAlsoAfterRecreation() {
        login("13800000001");
        // An ActivityController is kept here, unlike launch, so that the same activity can be
        // recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        assertEquals(a.getString(R.string.shop), tabTitle(a, 2));
        assertNotNull(a.findFragment(SellerStoreFragment.class));
        assertNotNull(a.findFragment(SellerMineFragment.class));
        assertNull(a.findFragment(StoreFragment.class));
        // a configuration change recreates the screen over the fragments it restores
        a = controller.recreate().get();
        // After recreation, the restored fragments must still follow the bar: tab 3 shows
        // SellerMineFragment and hides the home fragment.
        tab(a, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.findFragment(SellerMineFragment.class).isHidden());
        assertTrue(a.findFragment(HomePageFragment.class).isHidden());
    }

    @Test
    public void homeTabShowsRecommendAndNewProductTabs() {
        MainActivity a = main("13900000001");
        HomePageFragment home = a.findFragment(HomePageFragment.class);
        ViewPager pager = home.getView().findViewById(R.id.view_pager_home);
        ViewGroup tabs = home.getView().findViewById(R.id.stl_sliding_tab_home);
        // The sliding tab strip holds exactly two tabs, in order, with the titles asserted below.
        assertEquals(2, tabs.getChildCount());
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("新品", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The pager creates its pages on the main looper, so it is idled before the child
        // fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof RecommendFragment);
        assertTrue(pages.get(1) instanceof NewProductFragment);
        // Clicking the second tab must move the pager to page 1 and mark that tab as selected.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
    }
}
