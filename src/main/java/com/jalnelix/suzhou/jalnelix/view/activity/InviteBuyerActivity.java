/*
 * Shows a paged list of invited accounts, fetched from MineInfoNetWork.GetInviteBuyer twenty rows
 * per request, with pull-to-refresh and load-more. onResume and onRefresh both go through getData,
 * which resets paging to the first page, replaces mList and builds a fresh adapter over it.
 * onLoadMore advances mPageNo, and loadMore appends the next page to that same mList before
 * notifying the adapter. Because mAdapter is created only in the first-page path, load-more
 * depends on getData having succeeded at least once. The token is read from preferences on every
 * request.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.google.gson.Gson;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.DensityUtils;
import com.jalnelix.suzhou.library.utils.StringUtils;
import com.jalnelix.suzhou.library.widget.refreshView.ClassicRefreshHeaderView;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.InviteStoreAdapter;
import com.jalnelix.suzhou.jalnelix.bean.InviteStoreBean;
import com.jalnelix.suzhou.jalnelix.network.MineInfoNetWork;

import java.util.ArrayList;
import java.util.List;

public class InviteBuyerActivity extends KappaBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irv_list)
    IRecyclerView mRecyclerView;
    private InviteStoreAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Backs the adapter. Each first-page success replaces it with the response's list, and
     * loadMore then grows it in place.
     */
    private List<InviteStoreBean.DataBean.AccountsRespListBean> mList = new ArrayList<>();
    /**
     * Holds only the latest extra page, whose rows are copied into mList.
     */
    private List<InviteStoreBean.DataBean.AccountsRespListBean> mLoadList = new ArrayList<>();
    /**
     * 1-based page number sent to the server. After two successful load-mores it is 3; a failed
     * load steps it back so the same page is asked for again.
     */
    private int mPageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview_layout);
        ButterKnife.bind(this);
        showBackBtn();
        setTitle(getString(R.string.member_management));
        initView();
    }

    private void initView() {
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // Fixes the refresh header height at 80dp, converted to pixels for the screen's density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80f));
        classicRefreshHeaderView.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so the callbacks and onLoadMore can set and query the load-more state (LOADING,
        // GONE, ERROR).
        mLoadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
    }

    private void getData() {
        // Every refresh restarts paging, so the next load-more asks for page 2 again.
        mPageNo = 1;
        final String token = (String) PreferencesUtils.get("token", "");
        MineInfoNetWork.GetInviteBuyer(token, String.valueOf(mPageNo), "20", new SuccessCallBack<InviteStoreBean>() {
            @Override
            public void onSuccess(InviteStoreBean response) {
                Gson gson = new Gson();
                mList.clear();
                // The field now points at the response's list, so the adapter has to be rebuilt
                // for the new rows to show.
                mList = response.getData().getAccountsRespList();
                // Builds a new adapter on every first-page success instead of notifying the old
                // one.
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


    /**
     * Runs only after a first-page response; until then mAdapter is null.
     */
    private void initData() {
        mAdapter = new InviteStoreAdapter(this, mList);
        mRecyclerView.setIAdapter(mAdapter);
    }

    private void loadMore(String pageNo) {
        final String token = (String) PreferencesUtils.get("token", "");
        MineInfoNetWork.GetInviteBuyer(token, pageNo, "20", new SuccessCallBack<InviteStoreBean>() {
            @Override
            public void onSuccess(InviteStoreBean response) {
                Gson gson = new Gson();
                mLoadList.clear();
                mLoadList = response.getData().getAccountsRespList();
                // Appends in place to the list the current adapter holds, which is why
                // notifyDataSetChanged alone shows the new rows.
                mList.addAll(mLoadList);
                mRecyclerView.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                // Hides the footer again so the next scroll to the end can pass canLoadMore.
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment made in onLoadMore, so the failed page number is requested
                // again on the next try.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
        // Shows the refresh header while the first request is pending; both getData callbacks
        // switch it off.
        mRecyclerView.setRefreshing(true);

    }

    @Override
    public void onLoadMore() {
        // Pages only when the footer allows it and the first page has put at least one row in the
        // adapter.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // Incremented before the request. With page 1 shown, page 2 is requested, and a
            // failure returns the counter to 1.
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
