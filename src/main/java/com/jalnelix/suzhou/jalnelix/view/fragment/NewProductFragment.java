/*
 * Shows a paged list of new products under an image banner, with pull-to-refresh and load-more.
 * initView builds the refresh header, adds the banner as a list header and starts the banner
 * request. Each resume or pull calls getData, which fetches page 1 with a page size of 20 and
 * attaches a new adapter over the returned list. Load-more raises mPageNo and appends the next
 * page to that same list, stepping the page number back when the request fails. onLoadMore reads
 * mAdapter, which is created only by a successful getData.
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
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.DensityUtils;
import com.jalnelix.suzhou.library.utils.StringUtils;
import com.jalnelix.suzhou.library.utils.ToastUtils;
import com.jalnelix.suzhou.library.widget.banner.GlideImageLoader;
import com.jalnelix.suzhou.library.widget.refreshView.ClassicRefreshHeaderView;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.NewProductListAdapter;
import com.jalnelix.suzhou.jalnelix.bean.BannerBean;
import com.jalnelix.suzhou.jalnelix.bean.NewProductBannerBean;
import com.jalnelix.suzhou.jalnelix.bean.NewProductBean;
import com.jalnelix.suzhou.jalnelix.network.NewProductNetWork;
import com.jalnelix.suzhou.jalnelix.view.activity.AllNewProductReleaseActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.ProductDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewProductFragment extends KappaBaseFragment implements OnRefreshListener, OnLoadMoreListener{
    @BindView(R.id.recycler_view) IRecyclerView mRecyclerView;
    private RelativeLayout mRelativeLayout;
    private LoadMoreFooterView mLoadMoreFooterView;
    private Banner mBannerTitle;
    private NewProductListAdapter mAdapter;
    /**
     * The list the adapter shows; getData replaces it with a fresh first page and loadMore appends
     * later pages to it.
     */
    private List<NewProductBean.DataBean.TopNewGoodsRespListBean> mList = new ArrayList<>();
    /**
     * Holds the page most recently fetched by loadMore.
     */
    private List<NewProductBean.DataBean.TopNewGoodsRespListBean> mLoadList = new ArrayList<>();
    /**
     * Number of the last page requested; getData resets it to 1.
     */
    private int mPageNo = 1;

    public static NewProductFragment getInstance() {
        Bundle args = new Bundle();
        NewProductFragment fragment = new NewProductFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView(){
        ClassicRefreshHeaderView classicRefreshHeaderView
                = new ClassicRefreshHeaderView(getContext());
        // The refresh header is 80 dp tall, converted to pixels for the screen's density.
        classicRefreshHeaderView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getContext(), 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Inflated against the header container without attaching, then added as a header, so the
        // banner scrolls with the list above the product items.
        mRelativeLayout = (RelativeLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.layout_banner_view, mRecyclerView.getHeaderContainer(), false);
        mRecyclerView.addHeaderView(mRelativeLayout);


        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        // The list's own footer view, used below to show and check the load-more state.
        mLoadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();

        mBannerTitle = (Banner)mRelativeLayout.findViewById(R.id.banner_title);

        initBanner();
    }

    private void initBanner(){
        NewProductNetWork.NewProductBanner(new SuccessCallBack<NewProductBannerBean>() {
            @Override
            public void onSuccess(NewProductBannerBean response) {
                // bannerList and images share one order, so a click position indexes bannerList
                // directly.
                final List<BannerBean.DataBean> bannerList = response.getData();
                List<String> images = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    images.add(bannerList.get(i).getImage());
                }
                // A nonzero goodsId opens the goods, else a nonzero newReleaseId opens the release.
                mBannerTitle.setImages(images)
                        .setBannerAnimation(Transformer.Default)
                        .setDelayTime(3000)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Intent intent = new Intent();
                                // When both goodsId and newReleaseId are 0, a click builds the
                                // Intent but starts nothing.
                                if (bannerList.get(position).getGoodsId() != 0) {
                                    intent.putExtra("GoodsId", StringUtils.toString(bannerList.get(position).getGoodsId()));
                                    intent.setClass(getContext(), ProductDetailActivity.class);
                                    startActivity(intent);
                                } else if (bannerList.get(position).getNewReleaseId() != 0) {
                                    intent.putExtra("newReleaseId", bannerList.get(position).getNewReleaseId() + "");
                                    intent.setClass(getContext(), AllNewProductReleaseActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }).start();
            }

            // On failure the banner is left without images.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void getData(){
        // A refresh always restarts at page 1, so pages appended by earlier load-mores are
        // dropped.
        mPageNo = 1;
        // Page number and page size are sent as strings; loadMore uses the same size of "20".
        NewProductNetWork.NewProductList(String.valueOf(mPageNo), "20", new SuccessCallBack<NewProductBean>() {
            @Override
            public void onSuccess(NewProductBean response) {
                // clear empties the old list object, which the previous adapter still holds,
                // before mList is pointed at the response's list.
                mList.clear();
                mList = response.getData().getTopNewGoodsRespList();
                // A new adapter is built on each success, so the list is redrawn from the new
                // first page.
                initData();
                mRecyclerView.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                // The spinner is stopped on failure as well as on success.
                mRecyclerView.setRefreshing(false);
                ToastUtils.showShort("网络错误");
            }
        });
    }

    private void initData(){
        // The adapter keeps the list mList refers to at this moment, which is the list loadMore
        // later appends to.
        mAdapter = new NewProductListAdapter(getContext(), mList);
        mRecyclerView.setIAdapter(mAdapter);
    }

    private void loadMore(String pageNo){
        NewProductNetWork.NewProductList(pageNo, "20", new SuccessCallBack<NewProductBean>() {
            @Override
            public void onSuccess(NewProductBean response) {
                mLoadList.clear();
                mLoadList = response.getData().getTopNewGoodsRespList();
                // For example, after a first page of 20 items and a second page of 20, mList holds
                // 40 items.
                mList.addAll(mLoadList);
                mRecyclerView.setRefreshing(false);
                // the attached adapter already holds mList, so only notify it
                mAdapter.notifyDataSetChanged();
                // Setting the footer back to GONE allows a later scroll to the end to request the
                // next page.
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes onLoadMore's increment: if page 3 fails, mPageNo returns to 2, so the
                // next load-more asks for page 3 again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }


    @Override
    public void onLoadMore() {
        // Load-more runs only when the footer allows it and the adapter already shows at least one
        // item.
        if(mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0){
            // Incremented once the check passes, so the first load-more asks for page 2.
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this page reloads page 1 and discards any appended pages.
        getData();
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(View view) {

    }
}
