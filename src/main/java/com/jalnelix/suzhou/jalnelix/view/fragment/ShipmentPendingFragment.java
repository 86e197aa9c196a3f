/*
 * Shows the orders from the shipment-pending request as a paged list with pull-to-refresh, 20 per
 * page. onResume and pull-to-refresh both run getData, which resets paging, replaces
 * mOrderRespList, builds a new adapter over it and toggles the empty-state layout. Scrolling to
 * the end calls onLoadMore, which raises mPageNo and has loadMore append the next page to the same
 * list. Tapping a row opens OrdersDetailActivity for that order.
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
 * 类描述
 * 待发货订单
 *
 */
public class ShipmentPendingFragment extends KappaBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by ShipmentPendingFragment_ViewBinding when onCreateView calls ButterKnife.bind.
     */
    @BindView(R.id.irv_all_orders)
    IRecyclerView mRecyclerView;
    @BindView(R.id.rl_no_orders_layout)
    RelativeLayout rlNoOrders;
    private AllOrdersAdapter mAdapter;
    /**
     * Rows the adapter was built over: a reload replaces this list, a load-more appends to it and
     * clicks index into it.
     */
    private List<AllOrdersBean.DataBean.OrderRespListBean> mOrderRespList = new ArrayList<>();
    private List<AllOrdersBean.DataBean.OrderRespListBean> mLoadOrderRespList = new ArrayList<>();
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Last page requested. getData sets it to 1, onLoadMore adds 1 before asking, and a failed
     * load-more subtracts it again, so after a failure on page 2 the retry asks for page 2 once
     * more.
     */
    private int mPageNo = 1;
    public static ShipmentPendingFragment getInstance() {
        Bundle bundle = new Bundle();
        ShipmentPendingFragment fragment = new ShipmentPendingFragment();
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

    @Override
    protected int getFragmentLayout() {
        return 0;
    }
    private void initView() {

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getContext());
        // The 80 dp refresh header is converted to pixels.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 80)));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        // Its status gates onLoadMore and shows the loading, error or hidden state.
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
    }

    /**
     * Fetches page one of the pending orders with the stored token. On success the list is
     * replaced, a new adapter is built over it, the indicator stops, and the empty layout shows
     * only when the page has no orders. On failure the old list and the empty-state visibility
     * stay, the indicator stops and a short error toast shows.
     */
    private void getData() {
        mPageNo = 1;
        OrdersNetWork.ShipmentPendingOrders((String) PreferencesUtils.get("token", ""), "1", "20",
                new SuccessCallBack<AllOrdersBean>() {
                    @Override
                    public void onSuccess(AllOrdersBean response) {
                        Gson gson = new Gson();
                        mOrderRespList.clear();
                        mOrderRespList = response.getData().getOrderRespList();
                        initData();
                        mRecyclerView.setRefreshing(false);
                        if (mOrderRespList.size()==0){
                            rlNoOrders.setVisibility(View.VISIBLE);
                        }else {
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

    /**
     * Each call replaces the adapter. A click passes the order id as text under OrderId: appending
     * "" turns an id such as 1052 into "1052" before StringUtils.toString.
     */
    private void initData() {
        mAdapter = new AllOrdersAdapter(getContext(), mOrderRespList);
        mRecyclerView.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("OrderId",StringUtils.toString(mOrderRespList.get(position).getOrderId()+""));
                intent.setClass(getContext(), OrdersDetailActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Appends the requested page to mOrderRespList, notifies the adapter and hides the footer; the
     * empty-state layout keeps the visibility the first page gave it. A failure steps mPageNo back
     * and puts the footer in its error state.
     */
    private void loadMore(String pageNo) {
        OrdersNetWork.ShipmentPendingOrders((String) PreferencesUtils.get("token", ""), pageNo,
                "20", new SuccessCallBack<AllOrdersBean>() {
                    @Override
                    public void onSuccess(AllOrdersBean response) {
                        mLoadOrderRespList.clear();
                        mLoadOrderRespList = response.getData().getOrderRespList();
                        mOrderRespList.addAll(mLoadOrderRespList);
                        mRecyclerView.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        mPageNo--;
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMore() {
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
        // Shows the refresh indicator; the callbacks of getData turn it off.
        mRecyclerView.setRefreshing(true);

    }
}
