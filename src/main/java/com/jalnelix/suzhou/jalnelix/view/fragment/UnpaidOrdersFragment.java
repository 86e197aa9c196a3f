/*
 * Shows the user's unpaid orders in a pull-to-refresh, load-more list and opens an order's detail
 * screen when a row is tapped. getData fetches page 1 with 20 per page using the stored token,
 * rebuilds the adapter through initData and shows or hides the empty-orders layout; it runs on
 * every onResume and on each pull-to-refresh. onLoadMore increments mPageNo, and loadMore appends
 * that page to mOrderRespList, the list the adapter was built with, then notifies the adapter. The
 * footer view shows the loading, hidden or error state, and a failed page rolls mPageNo back so
 * the same page is requested again.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.DensityUtils;
import com.jalnelix.suzhou.library.utils.StringUtils;
import com.jalnelix.suzhou.library.utils.ToastUtils;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.library.widget.refreshView.ClassicRefreshHeaderView;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.AllOrdersAdapter;
import com.jalnelix.suzhou.jalnelix.bean.AllOrdersBean;
import com.jalnelix.suzhou.jalnelix.network.OrdersNetWork;
import com.jalnelix.suzhou.jalnelix.view.activity.OrdersDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款订单
 */

public class UnpaidOrdersFragment extends KappaBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irv_all_orders)
    IRecyclerView mRecyclerView;

    @BindView(R.id.rl_no_orders_layout)
    RelativeLayout rlNoOrders;

    /**
     * Cached in initView so onLoadMore and loadMore can read and set the paging status.
     */
    private LoadMoreFooterView loadMoreFooterView;

    private AllOrdersAdapter mAdapter;

    /**
     * Rows currently shown; replaced on each page-1 load and grown by each later page.
     */
    private List<AllOrdersBean.DataBean.OrderRespListBean> mOrderRespList = new ArrayList<>();
    /**
     * Holds only the most recently fetched extra page until it is appended.
     */
    private List<AllOrdersBean.DataBean.OrderRespListBean> mLoadOrderRespList = new ArrayList<>();

    /**
     * Last page requested, reset to 1 by getData; for example, a refresh sets 1 and two load-mores
     * then ask for "2" and "3".
     */
    private int mPageNo = 1;

    /**
     * Factory that attaches an empty argument bundle; no arguments are read here.
     */
    public static UnpaidOrdersFragment getInstance() {
        Bundle bundle = new Bundle();
        UnpaidOrdersFragment fragment = new UnpaidOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_orders, container, false);
        // Binding has to come before initView, which uses the bound recycler.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        // Pull-to-refresh header 80 dp tall, converted to pixels for the current screen density.
        ClassicRefreshHeaderView headerView = new ClassicRefreshHeaderView(getContext());
        headerView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshHeaderView(headerView);

        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();

        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);

    }

    /**
     * Always requests page "1" with size "20", so a refresh drops any pages that were appended
     * earlier.
     */
    private void getData() {
        mPageNo = 1;
        OrdersNetWork
                .UnPaidOrders(PreferencesUtils.get("token", "").toString(), "1", "20", new SuccessCallBack<AllOrdersBean>
                        () {
                    @Override
                    public void onSuccess(final AllOrdersBean response) {
                        mOrderRespList.clear();
                        mOrderRespList = response.getData().getOrderRespList();
                        // Each page-1 load creates a new adapter over the list just received.
                        initData();

                        mRecyclerView.setRefreshing(false);

                        // The empty layout is shown only when page 1 returns no orders; a failed
                        // request leaves it as it was.
                        if (mOrderRespList.size() == 0) {
                            rlNoOrders.setVisibility(View.VISIBLE);
                        } else {
                            rlNoOrders.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(final RespondBean response) {
                        // On failure the list stays unchanged and only the spinner is stopped.
                        mRecyclerView.setRefreshing(false);
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    private void initData() {
        mAdapter = new AllOrdersAdapter(getContext(), mOrderRespList);
        mRecyclerView.setIAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final View v, final int position) {
                Intent intent = new Intent();
                // The position indexes mOrderRespList, so that list must stay in step with the
                // adapter's rows; the id is passed as the string extra "OrderId".
                intent.putExtra("OrderId", StringUtils.toString("" + mOrderRespList.get(position).getOrderId()));
                intent.setClass(getContext(), OrdersDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * page is the 1-based page number as a string, and its results are appended rather than
     * replacing the list.
     */
    private void loadMore(String page) {
        OrdersNetWork.UnPaidOrders((String) PreferencesUtils.get("token", ""), page, "20", new SuccessCallBack<AllOrdersBean>() {
            @Override
            public void onSuccess(final AllOrdersBean response) {

                mLoadOrderRespList.clear();
                mLoadOrderRespList = response.getData().getOrderRespList();
                // Appends to mOrderRespList, the list passed to the adapter in initData, before
                // the adapter is notified.
                mOrderRespList.addAll(mLoadOrderRespList);

                mRecyclerView.setRefreshing(false);

                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

            }

            @Override
            public void onFailure(final RespondBean response) {
                // Undoes the increment from onLoadMore so a retry asks for the same page; for
                // example, a failed page 3 leaves mPageNo at 2, and the next attempt requests 3
                // again.
                mPageNo--;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        });
    }

    /**
     * Reloads page 1 each time the fragment resumes, including when it returns from the detail
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onLoadMore() {
        // Skips paging while the footer refuses more loads or the list is empty, so no later page
        // is requested before page 1 has rows.
        if (!loadMoreFooterView.canLoadMore() || mAdapter.getItemCount() <= 0) {
            return;
        }
        // Incremented before the request; the failure path in loadMore rolls it back.
        mPageNo++;
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        String pageNo = StringUtils.toString(mPageNo);
        loadMore(pageNo);
    }

    @Override
    public void onRefresh() {
        getData();
        // The spinner is turned off in getData's callbacks.
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(final View view) {

    }

    /**
     * Returns 0; the layout is inflated directly in onCreateView instead.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }
}
