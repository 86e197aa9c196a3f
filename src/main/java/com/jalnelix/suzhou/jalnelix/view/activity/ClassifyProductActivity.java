/*
 * Lists the goods of one category, named by the "productId" intent extra, in a three-column
 * pull-to-refresh grid that loads further pages on scroll. getData loads page 1 on every resume
 * and every pull-to-refresh, replaces the list and rebuilds the adapter through initData.
 * onLoadMore asks loadMore for the next page and appends the result. mPageNo is the shared cursor:
 * getData resets it to 1, onLoadMore raises it before each request, and loadMore's failure path
 * lowers it again. Tapping a cell opens ProductDetailActivity for that item's goods id.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.google.gson.Gson;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.DensityUtils;
import com.jalnelix.suzhou.library.utils.StringUtils;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.library.widget.refreshView.ClassicRefreshHeaderView;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.ClassifyProductAdapter;
import com.jalnelix.suzhou.jalnelix.bean.QueryCategoryGoodsBean;
import com.jalnelix.suzhou.jalnelix.network.ClassifyNetWork;

import java.util.ArrayList;
import java.util.List;

public class ClassifyProductActivity extends KappaBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irv_classify_product)
    IRecyclerView mRecyclerView;
    private ClassifyProductAdapter mAdapter;
    /**
     * Backs both the adapter and the item-click lookup. Extra pages are appended here, so
     * positions index across all loaded pages.
     */
    private List<QueryCategoryGoodsBean.DataBean> mQueryCategoryGoods = new ArrayList<>();
    /**
     * Holds only the latest extra page until it is copied onto mQueryCategoryGoods.
     */
    private List<QueryCategoryGoodsBean.DataBean> mloadQueryCategoryGoods = new ArrayList<>();
    private String mProductId;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * The last page requested; it is 1 after each refresh.
     */
    private int mPageNo = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_product);
        ButterKnife.bind(this);
        showBackBtn();
        getBundle();
        initView();
    }

    private void getBundle() {
        // Null when the caller left out the extra; the value is passed to the query unchanged.
        mProductId = getIntent().getStringExtra("productId");
    }

    private void initView() {
        ClassicRefreshHeaderView refreshHeaderView = new ClassicRefreshHeaderView(this);
        refreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setRefreshHeaderView(refreshHeaderView);
        // Kept so paging can read canLoadMore and switch the footer between loading, hidden and
        // error.
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
    }

    private void getData() {
        mPageNo = 1;
        ClassifyNetWork.QueryCategoryGoods(mProductId, String.valueOf(mPageNo), "20", new SuccessCallBack<QueryCategoryGoodsBean>() {
            @Override
            public void onSuccess(QueryCategoryGoodsBean response) {
                Log.e("Gson", new Gson().toJson(response));
                mQueryCategoryGoods.clear();
                // The field now points at the response's list, so initData builds a new adapter
                // around it instead of notifying the old one.
                mQueryCategoryGoods = response.getData();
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
        // Runs after every page-1 load and replaces the layout manager, the adapter and the click
        // listener each time.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ClassifyProductAdapter(this, mQueryCategoryGoods);
        mRecyclerView.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Reads the field at click time, so items from appended pages are reachable by
                // their position.
                intent.putExtra("GoodsId", StringUtils.toString(mQueryCategoryGoods.get(position).getGoodsId()));
                intent.setClass(ClassifyProductActivity.this, ProductDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadMore(String pageNo) {
        ClassifyNetWork.QueryCategoryGoods(mProductId, pageNo, "20", new SuccessCallBack<QueryCategoryGoodsBean>() {
            @Override
            public void onSuccess(QueryCategoryGoodsBean response) {
                mloadQueryCategoryGoods.clear();
                mloadQueryCategoryGoods = response.getData();
                // The existing adapter holds this same list object, so appending and then calling
                // notifyDataSetChanged is enough to show the new page.
                mQueryCategoryGoods.addAll(mloadQueryCategoryGoods);
                mRecyclerView.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Rolls the cursor back so the next scroll retries the same page. For example, a
                // failed request for page 2 leaves mPageNo at 1, and the next onLoadMore asks for
                // page 2 again.
                mPageNo--;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume returns to page 1 and drops any appended pages, for example
        // after coming back from ProductDetailActivity.
        getData();
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
        // Paging needs at least one item already shown and a footer whose status still allows
        // loading.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the page-1 path, which also resets mPageNo.
        getData();
    }
}
