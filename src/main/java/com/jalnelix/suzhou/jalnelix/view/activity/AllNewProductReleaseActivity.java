/*
 * Shows a release's goods in a three-column grid with pull-to-refresh and paging. onResume and
 * onRefresh call getData, which resets the page to 1, fetches 20 items for the release id taken
 * from the intent, and rebuilds the layout manager and adapter around the new list. onLoadMore
 * raises the page, and loadMore appends that page to the same list before notifying the adapter.
 * mPageNo is the cursor these paths share.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.DensityUtils;
import com.jalnelix.suzhou.library.utils.StringUtils;
import com.jalnelix.suzhou.library.widget.refreshView.ClassicRefreshHeaderView;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.AllNewProductReleaseAdapter;
import com.jalnelix.suzhou.jalnelix.bean.AllNewProductReleaseBean;
import com.jalnelix.suzhou.jalnelix.network.NewProductNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:查看全部新品发布名称Activity
 */
public class AllNewProductReleaseActivity extends KappaBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Backs the adapter; getData replaces it wholesale and loadMore grows it.
     */
    private List<AllNewProductReleaseBean.DataBean.ReleaseGoodsListBean> mList = new ArrayList<>();
    /**
     * Holds only the latest page fetched by loadMore before it is appended to mList.
     */
    private List<AllNewProductReleaseBean.DataBean.ReleaseGoodsListBean> mLoadList = new ArrayList<>();
    private AllNewProductReleaseAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    private String mNewReleaseId;
    /**
     * One-based number of the page last requested; every full reload sets it back to 1.
     */
    private int mPageNo = 1;

    @BindView(R.id.irv_list)
    IRecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview_layout);
        // Binding must come before initView, which calls into mRecyclerView.
        ButterKnife.bind(this);
        showBackBtn();
        getBundle();
        initView();
    }

    private void getBundle() {
        // Null when the launching intent has no "newReleaseId" extra; the value is sent unchanged
        // in every page request.
        mNewReleaseId = getIntent().getStringExtra("newReleaseId");
    }

    private void initView() {
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so the paging callbacks can switch the footer between LOADING, GONE and ERROR.
        mLoadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
    }

    @Override
    public void onClick(View v) {
    }

    private void getData() {
        mPageNo = 1;

        // Always requests page 1 with a page size of 20, so a refresh discards any pages that
        // loadMore appended.
        NewProductNetWork.ViewAllNewProduct(mNewReleaseId, String.valueOf(mPageNo), "20", new SuccessCallBack<AllNewProductReleaseBean>() {
            @Override
            public void onSuccess(AllNewProductReleaseBean response) {
                mList.clear();
                mList = response.getData().getReleaseGoodsList();
                // Each successful reload builds a new adapter instead of notifying the old one.
                initData();
                mRecyclerView.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                mRecyclerView.setRefreshing(false);
                showToast("网络错误");
            }
        });

    }


    private void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new AllNewProductReleaseAdapter(this, mList);
        mRecyclerView.setIAdapter(mAdapter);

    }

    private void loadMore(String pageNo) {
        NewProductNetWork.ViewAllNewProduct(mNewReleaseId, pageNo, "20", new SuccessCallBack<AllNewProductReleaseBean>() {
            @Override
            public void onSuccess(AllNewProductReleaseBean response) {
                mLoadList.clear();
                mLoadList = response.getData().getReleaseGoodsList();

                // Appending keeps earlier pages on screen; after two full pages of 20, mList holds
                // 40 items.
                mList.addAll(mLoadList);
                mRecyclerView.setRefreshing(false);
                // 更新全部发布列表的适配器
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Worked example: with page 1 shown, onLoadMore asks for page 2; if that fails the
                // count is 1 again, so the next attempt requests page 2 once more.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen drops appended pages and starts
        // again from page 1.
        getData();
        // Shows the refresh header while the first-page request runs; getData's callbacks turn it
        // off.
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page only when the footer allows loading and the grid already shows
        // items. The count goes up only then; a failed page gives it back, and getData sets it to 1.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }
}
