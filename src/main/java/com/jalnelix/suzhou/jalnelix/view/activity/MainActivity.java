/*
 * Hosts four root fragments behind a bottom bar and switches tabs by showing one and hiding
 * another. The stored groupId picks the last two: the buyer group gets StoreFragment and
 * MineFragment, and any other value gets SellerStoreFragment and SellerMineFragment. initFragment
 * must run before initView, because the tab listener indexes mFragments by tab position. When the
 * activity is recreated, the existing fragments are found by class rather than created again.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.utils.TabSelectedEvent;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bottom.BottomBar;
import com.jalnelix.suzhou.jalnelix.bottom.BottomBarTab;
import com.jalnelix.suzhou.jalnelix.view.fragment.ClassifyFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.HomePageFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.MineFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.SellerMineFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.SellerStoreFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.StoreFragment;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends KappaBaseActivity {
    /**
     * Indexed by FIRST..FOURTH, the same values passed as the bottom-bar tab positions, so tab
     * order and array order must match.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    private BottomBar mBottomBar;
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initFragment();
        initView();
        hideHeader();
    }

    private void initFragment() {
        // Non-null only when the fragments already exist after the activity is recreated; the home
        // fragment stands in as the marker for all four.
        SupportFragment firstFragment = findFragment(HomePageFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = HomePageFragment.getInstance();
            mFragments[SECOND] = ClassifyFragment.getInstance();
            // Overwritten in both branches below.
            mFragments[THIRD] = StoreFragment.getInstance();
            // An empty or unrecognised groupId falls into the else branch and gets the seller
            // fragments.
            if(PreferencesUtils.get("groupId", "").equals(StatusCodeConstant.GROUP_BUYER)){//买家首页
                mFragments[THIRD] = StoreFragment.getInstance();
                mFragments[FOURTH] = MineFragment.getInstance();
            }else {//卖家首页
                mFragments[THIRD] = SellerStoreFragment.getInstance();
                mFragments[FOURTH] = SellerMineFragment.getInstance();
            }
            // Adds all four fragments to fl_container, with the one at FIRST shown.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(ClassifyFragment.class);
            // Must pick the same classes as the creation branch for the same groupId; otherwise
            // findFragment would find nothing for the last two tabs.
            if(PreferencesUtils.get("groupId", "").equals(StatusCodeConstant.GROUP_BUYER)){
                mFragments[THIRD] = findFragment(StoreFragment.class);
                mFragments[FOURTH] = findFragment(MineFragment.class);
            }else {
                mFragments[THIRD] = findFragment(SellerStoreFragment.class);
                mFragments[FOURTH] = findFragment(SellerMineFragment.class);
            }
        }

    }

    private void initView() {
        mBottomBar = (BottomBar) findViewById(R.id.bottom_bar);

        // Buyers see the "selected" label on the third tab; the seller branch and the fallback
        // both use "shop".
        if (PreferencesUtils.get("groupId", "").equals(StatusCodeConstant.GROUP_BUYER)) {
            mBottomBar
                    .addItem(new BottomBarTab(this, R.mipmap.icon_home_selected, getString(R.string.home_page), FIRST))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_categories, getString(R.string.classify), SECOND))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_store, getString(R.string.selected), THIRD))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_profile, getString(R.string.mine), FOURTH));
        } else if (PreferencesUtils.get("groupId", "").equals(StatusCodeConstant.GROUP_SELLER)) {
            mBottomBar
                    .addItem(new BottomBarTab(this, R.mipmap.icon_home_selected, getString(R.string.home_page), FIRST))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_categories, getString(R.string.classify), SECOND))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_store, getString(R.string.shop), THIRD))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_profile, getString(R.string.mine), FOURTH));

        } else {
            mBottomBar
                    .addItem(new BottomBarTab(this, R.mipmap.icon_home_selected, getString(R.string.home_page), FIRST))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_categories, getString(R.string.classify), SECOND))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_store, getString(R.string.shop), THIRD))
                    .addItem(new BottomBarTab(this, R.mipmap.icon_profile, getString(R.string.mine), FOURTH));

        }
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Positions map straight into mFragments: the chosen tab's fragment is shown and
                // the previous one hidden.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the current tab again posts its position on the default EventBus, for
                // any subscriber to act on.
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });

    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to exit() and never to super.onKeyDown; every other key is passed to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;

        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    public void onClick(View v) {

    }

}
