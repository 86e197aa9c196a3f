/*
 * Shows the user's orders with pull-to-refresh and paged loading of 20 orders per page, and opens
 * an order's detail screen on tap. Every resume and every pull refresh calls getData, which resets
 * to page 1, replaces mOrderRespList with the response and builds a fresh adapter over it.
 * Scrolling to the end calls onLoadMore, which raises mPageNo and has loadMore append the next
 * page to that same list. mPageNo is the state both paths share, and the empty-orders layout
 * depends only on the first page's result.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

public class AllOrdersFragment extends KappaBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irv_all_orders)
    IRecyclerView mRecyclerView;
    @BindView(R.id.rl_no_orders_layout)
    RelativeLayout rlNoOrders;

    /**
     * Taken from the recycler view during setup; it tells whether more can be loaded and shows the
     * loading, error or hidden state.
     */
    private LoadMoreFooterView loadMoreFooterView;

    private AllOrdersAdapter mAdapter;

    private List<AllOrdersBean.DataBean.OrderRespListBean> mOrderRespList = new ArrayList<>();
    /**
     * Holds the most recently fetched extra page, whose contents are then appended to
     * mOrderRespList.
     */
    private List<AllOrdersBean.DataBean.OrderRespListBean> mLoadOrderRespList = new ArrayList<>();

    /**
     * Number of the last page requested; it is 1 again after every refresh.
     */
    private int mPageNo = 1;

    public static AllOrdersFragment getInstance() {
        Bundle bundle = new Bundle();
        AllOrdersFragment fragment = new AllOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_orders, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        final ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getContext());
        // The refresh header is 80 dp tall, converted to pixels for this device.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 80f)));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);

        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();

        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);


    }

    private void getData() {
        mPageNo = 1;
        // Requests page "1" with size "20", using the stored token read with an empty-string
        // default.
        OrdersNetWork.AllOrders((String) PreferencesUtils.get("token", ""),
                "1", "20", new SuccessCallBack<AllOrdersBean>() {
                    @Override
                    public void onSuccess(AllOrdersBean response) {
                        Log.e("AllOrdersBean", new Gson().toJson(response));
                        mOrderRespList.clear();
                        // The field is replaced by the response's list, so later loadMore appends
                        // go into the list the new adapter is built on.
                        mOrderRespList = response.getData().getOrderRespList();
                        initData();
                        // Stops the spinner started in onResume or by the pull gesture.
                        mRecyclerView.setRefreshing(false);
                        if (mOrderRespList.size() == 0) {
                            rlNoOrders.setVisibility(View.VISIBLE);
                        } else {
                            rlNoOrders.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the list and adapter stay as they were; only the spinner
                        // stops and a network error toast appears.
                        mRecyclerView.setRefreshing(false);
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    private void initData() {
        // A new adapter is built after each successful refresh, and its click handler reads
        // mOrderRespList, so a position maps to the list now shown.
        mAdapter = new AllOrdersAdapter(getContext(), mOrderRespList);
        mRecyclerView.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The order id is passed as a string extra under the key OrderId.
                intent.putExtra("OrderId", StringUtils.toString(mOrderRespList.get(position).getOrderId() + ""));
                intent.setClass(getContext(), OrdersDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment returns to the foreground and shows the refresh
        // spinner while waiting.
        getData();
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Fetches one more page of 20 and appends it to mOrderRespList. The footer is hidden
     * afterwards, or shows the error if the request fails.
     */
    private void loadMore(String pageNo) {
        OrdersNetWork.AllOrders((String) PreferencesUtils.get("token", ""),
                pageNo, "20", new SuccessCallBack<AllOrdersBean>() {
                    @Override
                    public void onSuccess(AllOrdersBean response) {
                        mLoadOrderRespList.clear();
                        mLoadOrderRespList = response.getData().getOrderRespList();
                        // The new page is appended in place, so notifying the existing adapter is
                        // enough to show it.
                        mOrderRespList.addAll(mLoadOrderRespList);
                        mRecyclerView.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment from onLoadMore: after a refresh leaves page 1, a
                        // failed load of page 2 sets mPageNo back to 1, so the next try asks for
                        // page 2 again.
                        mPageNo = mPageNo - 1;
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Paging only starts if the footer allows it and the list already has items, so an empty
        // first page never leads to a page-2 request.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo = mPageNo + 1;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }
}
