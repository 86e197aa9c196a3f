/*
 * Builds a two-column pull-to-refresh grid with a banner header, filled only with locally made
 * test items and no network calls. A refresh refills the list with ten items, reloads four fixed
 * banner images and stops the spinner two seconds later. A load-more appends ten more items and
 * hides its footer two seconds later. A scroll listener stores the adapter position of the first
 * attached child in lastPosition, and an item click logs that item's text. mList is shared with
 * the adapter and only changed in place, each time followed by notifyDataSetChanged.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.library.utils.DensityUtils;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.library.widget.banner.GlideImageLoader;
import com.jalnelix.suzhou.library.widget.refreshView.ClassicRefreshHeaderView;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.MyAdapter;
import com.jalnelix.suzhou.jalnelix.bean.TestBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewFragment extends KappaBaseFragment implements OnBannerListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.recycler_view) IRecyclerView mRecyclerView;

    RelativeLayout mRelativeLayout;
    private Banner mBanner;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Set by getPositionAndOffset on scroll state changes; it is only logged.
     */
    private int lastPosition;
    private MyAdapter mAdapter;

    /**
     * The same list object is handed to MyAdapter; it is cleared and refilled but never replaced,
     * so a notify is enough to update the grid.
     */
    private List<TestBean> mList = new ArrayList<>();

    public static RecyclerViewFragment getInstance() {
        Bundle args = new Bundle();
        RecyclerViewFragment recyclerViewFragment = new RecyclerViewFragment();
        recyclerViewFragment.setArguments(args);
        return recyclerViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        ButterKnife.bind(this,view);
        initView(view);
        return view;
    }


    private void initView(View view){
        ClassicRefreshHeaderView classicRefreshHeaderView
                = new ClassicRefreshHeaderView(getContext());
        classicRefreshHeaderView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getContext(), 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The grid manager with two spans replaces the linear one set just above, so the items
        // show in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mRelativeLayout = (RelativeLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.layout_banner_view, mRecyclerView.getHeaderContainer(), false);
        mRecyclerView.addHeaderView(mRelativeLayout);

        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        mAdapter = new MyAdapter(getContext(), mList);
        mRecyclerView.setIAdapter(mAdapter);

        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change, such as dragging, settling or coming to rest.
                if(recyclerView.getLayoutManager() != null){
                    getPositionAndOffset();
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The click position is used directly as an index into mList.
                Log.e("Test", mList.get(position).getTest().toString());
            }
        });
    }

    private void getPositionAndOffset(){
        // The cast also holds for the grid layout set in initView, because GridLayoutManager is a
        // subclass of LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        // getChildAt(0) returns null when no child is attached, and the null check below covers
        // that case.
        View topView = layoutManager.getChildAt(0);//获取可视的第一个view
        if(topView != null){
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
            Log.e("lastPosition", ""+lastPosition);
        }
    }

    private void loadBanner(){
        // 图片地址
        List<String> images = new ArrayList<>();
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg");
        //图片标题
        final List<String> titles = new ArrayList<>();
        titles.add("1");
        titles.add("2");
        titles.add("3");
        titles.add("4");

        // The banner is looked up inside the header layout; onRefresh calls this method each time,
        // so the images are set again and the banner is restarted.
        mBanner = (Banner)mRelativeLayout.findViewById(R.id.layout_banner);
        // CubeOut transition with autoplay off; clicks go to this fragment's OnBannerClick.
        mBanner.setImages(images).setBannerAnimation(Transformer.CubeOut)
                .isAutoPlay(false).setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so that the call runs later from the view's message queue, not while onResume is
        // still running.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void onLoadMore() {
        // Load-more needs the footer to allow it and the adapter to report more than five items.
        if(loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 5){
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // Each pass appends the labels "0" to "9". For example, after one refresh and one
            // load-more, mList holds 20 items: "1" to "10", then "0" to "9".
            for (int i = 0; i < 10; i++) {
                TestBean testBean = new TestBean();
                testBean.setTest(""+i);
                mList.add(testBean);
            }
            mAdapter.notifyDataSetChanged();
            // The footer shows LOADING for 2000 ms even though the items are already added.
            loadMoreFooterView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }
            }, 2000);

        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared and refilled in place rather than replaced, so the adapter keeps the
        // same list.
        mList.clear();
        loadBanner();
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // i runs from 1 to 10, giving ten items labelled "1" to "10".
        for (int i = 1; i < 11; i++) {
            TestBean testBean = new TestBean();
            testBean.setTest(""+i);
            mList.add(testBean);
        }
        mAdapter.notifyDataSetChanged();
        // The spinner stops 2000 ms after the refill, not as soon as the items are in place.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(false);
            }
        }, 2000);

    }

    @Override
    public void onClick(View v) {

    }
}
