/*
 * Shows the signed-in user's shipped orders in a pull-to-refresh, load-more list, and opens an
 * order's detail screen on tap. onCreateView binds the views and sets up the list. onResume
 * reloads page 1 through getData, and on success initData builds a new adapter over
 * mOrderRespList. Scrolling to the end calls onLoadMore, which raises mPageNo and has loadMore
 * append the next page to that same list. getData sets mPageNo to 1, onLoadMore increments it, and
 * a failed loadMore steps it back.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.google.gson.Gson;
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
 * @description 已发货订单fragment
 */

public class ShippedOrdersFragment extends KappaBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irv_all_orders)
    IRecyclerView mRecyclerView;

    @BindView(R.id.rl_no_orders_layout)
    RelativeLayout rlNoOrders;

    private AllOrdersAdapter mAdapter;
    /**
     * Rows the adapter shows; getData replaces the list object and loadMore appends to it.
     */
    private List<AllOrdersBean.DataBean.OrderRespListBean> mOrderRespList = new ArrayList<>();
    /**
     * Holds only the most recent page from loadMore until it is appended to mOrderRespList.
     */
    private List<AllOrdersBean.DataBean.OrderRespListBean> mLoadOrderRespList = new ArrayList<>();
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Number of the last page requested, counting from 1, with 20 orders per page.
     */
    private int mPageNo = 1;

    /**
     * Returns a new fragment with an empty arguments Bundle.
     */
    public static ShippedOrdersFragment getInstance() {
        Bundle args = new Bundle();
        ShippedOrdersFragment shippedOrdersFragment = new ShippedOrdersFragment();
        shippedOrdersFragment.setArguments(args);
        return shippedOrdersFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_orders, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getContext());
        // The refresh header is 80dp tall, converted to pixels for the current screen density.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);

        // The footer comes from the IRecyclerView itself, and its status feeds the canLoadMore
        // check in onLoadMore.
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);

    }

    /**
     * Always requests page 1 with 20 items and resets mPageNo. On success it rebuilds the adapter
     * and toggles the empty-state view. On failure the refresh indicator stops and an error is
     * shown.
     */
    private void getData() {
        mPageNo = 1;
        OrdersNetWork.ShippedOrders((String) PreferencesUtils.get("token", ""), "1", "20", new SuccessCallBack<AllOrdersBean>() {

            @Override
            public void onSuccess(AllOrdersBean response) {
                Gson gson = new Gson();
                // Clears the old list object, then points the field at the response's list, which
                // initData wraps in a new adapter.
                mOrderRespList.clear();
                mOrderRespList = response.getData().getOrderRespList();
                initData();
                mRecyclerView.setRefreshing(false);
                if (mOrderRespList.size() == 0) {
                    rlNoOrders.setVisibility(View.VISIBLE);
                } else {
                    rlNoOrders.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                mRecyclerView.setRefreshing(false);
                ToastUtils.showShort("网络错误");
            }
        });
    }

    private void initData() {
        // A new adapter is built over the current mOrderRespList after each successful getData;
        // loadMore later appends to that list and notifies this adapter.
        mAdapter = new AllOrdersAdapter(getContext(), mOrderRespList);
        mRecyclerView.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The tapped position indexes mOrderRespList, and the order id is sent as a string
                // under the OrderId extra.
                intent.putExtra("OrderId", StringUtils.toString(mOrderRespList.get(position).getOrderId()+""));
                intent.setClass(getContext(), OrdersDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches page pageNo of 20 shipped orders with the stored token and appends it to the list on
     * screen.
     */
    private void loadMore(String pageNo) {
        OrdersNetWork.ShippedOrders((String) PreferencesUtils.get("token", ""), pageNo, "20", new SuccessCallBack<AllOrdersBean>() {

            @Override
            public void onSuccess(AllOrdersBean response) {
                mLoadOrderRespList.clear();
                mLoadOrderRespList = response.getData().getOrderRespList();
                // Appending rather than replacing keeps earlier pages, so after page 2 the list
                // holds up to 40 orders.
                mOrderRespList.addAll(mLoadOrderRespList);
                mRecyclerView.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                // Hides the footer, replacing the LOADING status that onLoadMore set.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Stepping the page back makes the next attempt ask for the same page: a failed
                // page 3 returns mPageNo to 2, and the next onLoadMore asks for 3 again.
                mPageNo--;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which resets the list to page 1, for example when returning
        // from the detail screen.
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onLoadMore() {
        // Loads only when the footer permits and the list already has rows; from mPageNo 1 this
        // requests page 2 and shows the loading footer.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1.
        getData();
        // Shows the refresh spinner until onSuccess or onFailure turns it off.
        mRecyclerView.setRefreshing(true);
    }
}
