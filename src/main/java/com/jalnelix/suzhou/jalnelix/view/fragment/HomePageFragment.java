/*
 * The home screen shows two pages, recommend and new products, under a sliding tab strip.
 * onCreateView inflates the layout and finds the tab strip and pager by id, then initView rebuilds
 * the page list. The pages are given to an adapter that works in this fragment's child fragment
 * manager. The adapter gets its count and pages from mFragments and its labels from mTitles by the
 * same index.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.jalnelix.R;

import java.util.ArrayList;

/**
 * 首页: the recommend and new-product pages as two tabs.
 */
public class HomePageFragment extends KappaBaseFragment {

    private SlidingTabLayout mSlidingTab;
    private ViewPager mViewPager;

    private final String[] mTitles = {"推荐", "新品"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The arguments Bundle is empty. Creating the fragment through this method gives it an
     * arguments object from the start.
     */
    public static HomePageFragment getInstance() {
        Bundle args = new Bundle();
        HomePageFragment homePageFragment = new HomePageFragment();
        homePageFragment.setArguments(args);
        return homePageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // These views are found by id instead of ButterKnife, so they exist only after the inflate
        // above.
        mSlidingTab = (SlidingTabLayout) view.findViewById(R.id.stl_sliding_tab_home);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_home);
        initView();
        return view;
    }

    private void initView() {
        // onCreateView can run again on the same instance when the view is recreated. Clearing the
        // list first keeps it at two pages instead of growing to four.
        mFragments.clear();
        mFragments.add(RecommendFragment.getInstance());
        mFragments.add(NewProductFragment.getInstance());

        // 子页面放在子FragmentManager里
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // The adapter is already on the pager here, so the tab strip can read its two titles from
        // it.
        mSlidingTab.setViewPager(mViewPager);
    }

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
            // mTitles and mFragments both have two entries, so every position the pager asks for
            // is inside the array.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * This class inflates fragment_home_page itself in onCreateView. The value returned here names
     * no layout.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
}
