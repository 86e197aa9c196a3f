/*
 * Opens two demo screens directly. The sticky-list activity starts with an empty wrapper.
 * RecyclerViewFragment is hosted in a plain FragmentActivity: the test advances the looper three
 * seconds for the first rows, waits until each banner page in view has a picture, and pages the
 * list from 10 to 20. A refresh must then notify a change and go back to the first 10 rows.
 */
package com.jalnelix.suzhou.jalnelix;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.jalnelix.view.fragment.RecyclerViewFragment;
import com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView.AdvancedRVactivity;
import com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView.StickyHeaderLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DemoTest extends AppTestBase {

    @Test
    public void advancedRvActivityOpensWithItsStickyList() {
        // R.id.list is the activity's sticky layout.
        View list = launch(AdvancedRVactivity.class, null).findViewById(R.id.list);
        assertTrue(list instanceof StickyHeaderLayout);
        assertTrue(list.isShown());
        // The wrapper adapter starts with no items.
        assertEquals(0, ((StickyHeaderLayout) list).getWrapper().getItemCount());
    }

    @Test
    public void recyclerViewFragmentRefreshesLoadsMoreAndShowsBanner() {
        // A bare FragmentActivity hosts the fragment, so no other app screen runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerViewFragment fragment = RecyclerViewFragment.getInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Three seconds of looper time let delayed data arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(10, rows(list));
        ViewPager banner = (ViewPager) ((ViewGroup) fragment.getView().findViewById(R.id.layout_banner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        // With their neighbours, items 0 and 2 cover all four pages.
        for (int item : new int[] {0, 2}) {
            // the pager holds the current picture and its neighbours
            banner.setCurrentItem(item, false);
            waitUntil(() -> IntStream.range(0, banner.getChildCount())
                    .allMatch(i -> ((ImageView) banner.getChildAt(i)).getDrawable() != null));
        }

        pages(list, 10, 20);
        boolean[] told = watch(list);
        fragment.onRefresh();
        // The refresh notifies onChanged and goes back to the first 10 rows.
        assertTrue(told[0]);
        assertEquals(10, rows(list));
    }
}
