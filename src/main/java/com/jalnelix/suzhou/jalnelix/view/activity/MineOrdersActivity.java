/*
 * Shows four order lists in a ViewPager whose tab strip is a SlidingTabLayout. onCreate binds the
 * annotated views with ButterKnife before initView uses them. initView then fills mFragments and
 * attaches an adapter, which reads the page count and pages from mFragments and the tab labels
 * from mTitles.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.view.fragment.AllOrdersFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.ShipmentPendingFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.ShippedOrdersFragment;
import com.jalnelix.suzhou.jalnelix.view.fragment.UnpaidOrdersFragment;

import java.util.ArrayList;

/**
 * 我的订单: all / unpaid / awaiting shipment / shipped orders as four tabs.
 */
public class MineOrdersActivity extends KappaBaseActivity {

    @BindView(R.id.stl_sliding_tab_order)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager_order)
    ViewPager mViewPager;

    /**
     * The titles match mFragments by index: all, unpaid, awaiting shipment, shipped. Adding or
     * reordering a page means changing both arrays together.
     */
    private final String[] mTitles = {"全部", "待付款", "待发货", "已发货"};
    /**
     * Pages are added once per onCreate, and the adapter returns these same instances.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_orders);
        // This must come after setContentView and before initView, because mSlidingTab and
        // mViewPager stay null until it runs.
        ButterKnife.bind(this);
        showBackBtn();
        setTitle("我的订单");
        initView();
    }

    private void initView() {
        mFragments.add(AllOrdersFragment.getInstance());
        mFragments.add(UnpaidOrdersFragment.getInstance());
        mFragments.add(ShipmentPendingFragment.getInstance());
        mFragments.add(ShippedOrdersFragment.getInstance());

        // The adapter is set before setViewPager, because the tab layout builds its tabs from the
        // pager's adapter.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mSlidingTab.setViewPager(mViewPager);
    }

    /**
     * FragmentPagerAdapter keeps the pages it has created in the fragment manager and only calls
     * getItem for positions it has not yet created.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position ranges over 0..getCount()-1. The counts of mTitles and mFragments are
            // equal, four each, so the index stays inside the array.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
