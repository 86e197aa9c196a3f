/*
 * Builds a home screen whose main part is a two-column product grid. The grid's header holds three
 * banners, a new-product gallery that fills three fixed slots, and a horizontal new-release strip.
 * onCreateView first sets up a placeholder grid of twenty dummy items next to a spinner view, then
 * sets up the real grid and its header, which sends the four header requests. Every onResume and
 * every pull-to-refresh calls getData, which reloads page one, rebuilds the grid adapter and, on
 * success, hides the placeholder. Reaching the end pages forward through onLoadMore and loadMore,
 * which share mPageNo and loadMoreFooterView. Taps open product detail with a GoodsId extra, or
 * the all-new-releases screen with a newReleaseId extra.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.DensityUtils;
import com.jalnelix.suzhou.library.utils.StringUtils;
import com.jalnelix.suzhou.library.utils.ToastUtils;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.library.widget.banner.GlideImageLoader;
import com.jalnelix.suzhou.library.widget.gallery.DiscreteScrollView;
import com.jalnelix.suzhou.library.widget.gallery.transform.ScaleTransformer;
import com.jalnelix.suzhou.library.widget.refreshView.ClassicRefreshHeaderView;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.NewProductLaunchAdapter;
import com.jalnelix.suzhou.jalnelix.adapter.NewProductReleaseAdapter;
import com.jalnelix.suzhou.jalnelix.adapter.RecommendAdapter;
import com.jalnelix.suzhou.jalnelix.adapter.RecommendLoadAdapter;
import com.jalnelix.suzhou.jalnelix.bean.BannerBean;
import com.jalnelix.suzhou.jalnelix.bean.LimitedSaleBean;
import com.jalnelix.suzhou.jalnelix.bean.NewProductLaunchBean;
import com.jalnelix.suzhou.jalnelix.bean.NewProductReleaseBean;
import com.jalnelix.suzhou.jalnelix.bean.RecommendBean;
import com.jalnelix.suzhou.jalnelix.network.RecommendNetWork;
import com.jalnelix.suzhou.jalnelix.view.activity.AllNewProductReleaseActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.ProductDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页内容
 * <p>
 */
public class RecommendFragment extends KappaBaseFragment implements DiscreteScrollView.CurrentItemChangeListener,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * The real product grid. Its header carries every banner and new-product view, and its footer
     * drives paging.
     */
    @BindView(R.id.irv_recommend)
    IRecyclerView mRecyclerView;
    @BindView(R.id.spin_kit)
    SpinKitView skvLoad;
    /**
     * Placeholder grid shown until the first page arrives. Only a successful getData hides it,
     * together with skvLoad.
     */
    @BindView(R.id.irv_recommend_load)
    IRecyclerView mRecyclerViewLoad;
    /**
     * Both init methods assign this field. Because initView runs second, it ends up as the real
     * grid's footer, which onLoadMore and loadMore then read and set.
     */
    private LoadMoreFooterView loadMoreFooterView;
    private RecommendAdapter mRecommendAdapter;
    private RecommendLoadAdapter mRecommendLoadAdapter;
    private List<RecommendBean.DataBean.GoodsRespListBean> mGoodsRespLoadList = new ArrayList<>();
    /**
     * Backing list of the real grid. getData replaces it with the response's list, loadMore
     * appends to it, and the click handlers index into it by adapter position.
     */
    private List<RecommendBean.DataBean.GoodsRespListBean> mGoodsRespList = new ArrayList<>();
    private List<RecommendBean.DataBean.GoodsRespListBean> mLoadGoodsRespList = new ArrayList<>();
    private List<BannerBean.DataBean> mBannerTitleList = new ArrayList<>();
    private List<BannerBean.DataBean> mBannerConsultationList = new ArrayList<>();
    /**
     * Also reassigned by both init methods. initBanner looks up the limited-sale banner in it, so
     * it must already hold the real grid's header when initBanner runs.
     */
    private LinearLayout llTitleLayout;
    private View mView;
    Banner mBannerTitle, mBannerConsultation;
    Banner mBannerLimitedSale;

    DiscreteScrollView mNewProductGallery;
    SimpleDraweeView sdvNewProductOne, sdvNewProductTwo, sdvNewProductThree;
    TextView tvNewProductNameOne, tvNewProductPriceOne, tvNewProductNameTwo, tvNewProductPriceTwo,
            tvNewProductNameThree, tvNewProductPriceThree;
    LinearLayout llNewProductOne, llNewProductTwo, llNewProductThree;
    private RecyclerView rvNewProductRelease;
    TextView tvViewAll;
    private NewProductLaunchAdapter mAdapter;
    /**
     * Floors from the new-product response. A position in the gallery adapter is an index into
     * this list.
     */
    private List<NewProductLaunchBean.DataBean.FloorsBean> mDataList = new ArrayList<>();
    /**
     * Goods of the floor now shown in the three slots. onClick reads indexes 0 to 2 of this list.
     */
    private List<NewProductLaunchBean.DataBean.FloorsBean.GoodsBean> mGoodsList = new ArrayList<>();
    private List<LimitedSaleBean.DataBean.GoodsBean> mLimitedList = new ArrayList<>();
    List<NewProductReleaseBean.DataBean.GoodsBean> mNewProductList = new ArrayList<>();
    /**
     * Last page requested. getData sets it to 1, onLoadMore adds one before each request, and a
     * failed load takes one off again.
     */
    private int mPageNo = 1;

    /**
     * Android needs a public no-argument constructor so the system can recreate the fragment.
     */
    public RecommendFragment() {
    }

    /**
     * Sets an empty arguments Bundle; nothing in this class reads it.
     */
    public static RecommendFragment getInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout is inflated directly in the onCreateView override below.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. ButterKnife must bind the three views before either init method
        // touches them. initLoadView must run before initView, so that llTitleLayout and
        // loadMoreFooterView end up pointing at the real grid's header and footer.
        mView = inflater.inflate(R.layout.fragment_recommend, container, false);
        ButterKnife.bind(this, mView);
        initLoadView();
        initView();
        return mView;
    }

    private void initView() {
        // The refresh header is 80 dp tall, converted to pixels for its layout params.
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getContext());
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The header container is passed only to supply layout params, with attach set to false.
        // The header is then added explicitly on the next line.
        llTitleLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_title,
                mRecyclerView.getHeaderContainer(), false);
        mRecyclerView.addHeaderView(llTitleLayout);
        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);

        mBannerTitle = llTitleLayout.findViewById(R.id.banner_title);
        mBannerConsultation = llTitleLayout.findViewById(R.id.banner_consultation);
        mNewProductGallery = llTitleLayout.findViewById(R.id.dsv_hot_product_gallery);
        llNewProductOne = llTitleLayout.findViewById(R.id.ll_new_product_one);
        llNewProductTwo = llTitleLayout.findViewById(R.id.ll_new_product_two);
        llNewProductThree = llTitleLayout.findViewById(R.id.ll_new_product_three);
        sdvNewProductOne = llTitleLayout.findViewById(R.id.sdv_new_product_one);
        sdvNewProductTwo = llTitleLayout.findViewById(R.id.sdv_new_product_two);
        sdvNewProductThree = llTitleLayout.findViewById(R.id.sdv_new_product_three);
        tvNewProductNameOne = llTitleLayout.findViewById(R.id.tv_new_product_name_one);
        tvNewProductNameTwo = llTitleLayout.findViewById(R.id.tv_new_product_name_two);
        tvNewProductNameThree = llTitleLayout.findViewById(R.id.tv_new_product_name_three);
        tvNewProductPriceOne = llTitleLayout.findViewById(R.id.tv_new_product_price_one);
        tvNewProductPriceTwo = llTitleLayout.findViewById(R.id.tv_new_product_price_two);
        tvNewProductPriceThree = llTitleLayout.findViewById(R.id.tv_new_product_price_three);
        // The fragment itself handles slot taps, in onClick.
        llNewProductOne.setOnClickListener(this);
        llNewProductTwo.setOnClickListener(this);
        llNewProductThree.setOnClickListener(this);
        tvViewAll = llTitleLayout.findViewById(R.id.tv_view_all);
        rvNewProductRelease = llTitleLayout.findViewById(R.id.rv_new_product_release);
        // These two calls send all four header requests, and each response fills its own views.
        // They are called only from here, so a pull-to-refresh does not reload the header.
        initBanner();
        initNewProductReleaseData();
    }
    private void initLoadView() {
        // The placeholder grid gets its own header copy and refresh header, so its layout looks
        // like the real grid while it is shown.
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getContext());
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewLoad.setLayoutManager(linearLayoutManager);
        // Both fields set here are overwritten by initView right afterwards.
        llTitleLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_title,
                mRecyclerView.getHeaderContainer(), false);
        mRecyclerViewLoad.addHeaderView(llTitleLayout);
        mRecyclerViewLoad.setRefreshHeaderView(classicRefreshHeaderView);
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerViewLoad.getLoadMoreFooterView();
        // A pull on the placeholder grid, or reaching its end, goes to the same onRefresh and
        // onLoadMore as the real grid. onLoadMore's size check keeps it idle while mGoodsRespList
        // is empty.
        mRecyclerViewLoad.setOnRefreshListener(this);
        mRecyclerViewLoad.setOnLoadMoreListener(this);
        // Twenty items, the same count as one page requested by getData and loadMore. Each item
        // has only its name set.
        for (int i = 0; i < 20; i++) {
            RecommendBean.DataBean.GoodsRespListBean goodsRespListBean = new RecommendBean.DataBean.GoodsRespListBean();
            goodsRespListBean.setName("加载中");
            mGoodsRespLoadList.add(goodsRespListBean);
        }
        // The two-column grid layout manager replaces the linear one set above.
        mRecyclerViewLoad.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecommendLoadAdapter = new RecommendLoadAdapter(getContext(), mGoodsRespLoadList);
        mRecyclerViewLoad.setIAdapter(mRecommendLoadAdapter);
        // A tap here opens the product at the same position of mGoodsRespList, not of the
        // placeholder list.
        mRecommendLoadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("GoodsId", StringUtils.toString(mGoodsRespList.get(position).getGoodsId()));
                intent.setClass(getContext(), ProductDetailActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * 初始化新品发布页面数据
     */
    private void initNewProductReleaseData() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNewProductRelease.setLayoutManager(linearLayout);
        // Passing false tells RecyclerView that the strip's size may change with its contents.
        rvNewProductRelease.setHasFixedSize(false);
        RecommendNetWork.NewProductRelease(new SuccessCallBack<NewProductReleaseBean>() {
            @Override
            public void onSuccess(final NewProductReleaseBean response) {
                // clear empties the list object the field held before. The field then points at
                // the first data entry's goods, which the new adapter and the item click handler
                // both read.
                mNewProductList.clear();
                mNewProductList = response.getData().get(0).getGoods();
                NewProductReleaseAdapter adapter = new NewProductReleaseAdapter(getContext(), mNewProductList);
                rvNewProductRelease.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        Intent intent = new Intent();
                        intent.putExtra("GoodsId", mNewProductList.get(position).getGoodsId() + "");
                        intent.setClass(getContext(), ProductDetailActivity.class);
                        startActivity(intent);
                    }
                });
                // The view-all button gets its listener only after a successful response. It
                // captures the response, so the id always comes from the first data entry.
                tvViewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("newReleaseId", response.getData().get(0).getNewReleaseId() + "");
                        intent.setClass(getContext(), AllNewProductReleaseActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * 初始化轮播
     */
    private void initBanner() {
        // Looked up here. mBannerTitle and mBannerConsultation were already found in initView.
        mBannerLimitedSale = llTitleLayout.findViewById(R.id.banner_limited_sale);
        // One banner response feeds both the title banner and the consultation banner.
        RecommendNetWork.QueryBanner("1", new SuccessCallBack<BannerBean>() {
            @Override
            public void onSuccess(BannerBean response) {
                mBannerTitleList = response.getData();
                initTitleBanner();
                initConsultation();
            }

            // Each of the three header requests has an empty failure handler. On failure its
            // section keeps whatever it showed, and nothing asks again until initView runs again.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
        RecommendNetWork.NewProductLaunch(new SuccessCallBack<NewProductLaunchBean>() {
            @Override
            public void onSuccess(NewProductLaunchBean response) {
                NewProductLaunchBean.DataBean dataBean = response.getData();
                // initNewProductData fills the slots from the first floor, if there is one.
                mDataList = dataBean.getFloors();
                initNewProductData();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
        // mLimitedList is replaced before the banner is built, so a tap indexes the same list the
        // images came from.
        RecommendNetWork.LimitedSale(new SuccessCallBack<LimitedSaleBean>() {
            @Override
            public void onSuccess(LimitedSaleBean response) {
                mLimitedList = response.getData().getGoods();
                initLimitedSale();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void initTitleBanner() {
        // Image URLs keep the order of mBannerTitleList, so a banner position maps to the same
        // list index on click.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < mBannerTitleList.size(); i++) {
            images.add(mBannerTitleList.get(i).getImage());
        }
        // Autoplays every 3000 ms with the default transition.
        mBannerTitle.setImages(images)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The route depends on which ids are non-zero. A non-zero goodsId opens
                        // product detail whatever newReleaseId is. Only goodsId 0 with a non-zero
                        // newReleaseId opens the release list, and both 0 does nothing. Example:
                        // goodsId 0 and newReleaseId 7 opens AllNewProductReleaseActivity with
                        // "7". goodsId 12 and newReleaseId 7 opens detail with "12".
                        if (mBannerTitleList.get(position).getGoodsId()!=0&&
                                mBannerTitleList.get(position).getNewReleaseId()!=0){
                            Intent intent = new Intent();
                            intent.putExtra("GoodsId", StringUtils.toString(mBannerTitleList.get(position).getGoodsId()));
                            intent.setClass(getContext(), ProductDetailActivity.class);
                            startActivity(intent);
                        }else if (mBannerTitleList.get(position).getGoodsId()==0&&
                                mBannerTitleList.get(position).getNewReleaseId()!=0) {
                            Intent intent = new Intent();
                            intent.putExtra("newReleaseId", mBannerTitleList.get(position).getNewReleaseId()+"");
                            intent.setClass(getContext(), AllNewProductReleaseActivity.class);
                            startActivity(intent);
                        }else if (mBannerTitleList.get(position).getGoodsId()!=0&&
                                mBannerTitleList.get(position).getNewReleaseId()==0){
                            Intent intent = new Intent();
                            intent.putExtra("GoodsId", StringUtils.toString(mBannerTitleList.get(position).getGoodsId()));
                            intent.setClass(getContext(), ProductDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                }).start();
    }

    private void initConsultation() {
        List<String> images = new ArrayList<>();
        // Also built from mBannerTitleList, so it shows the same images as the title banner.
        for (int i = 0; i < mBannerTitleList.size(); i++) {
            images.add(mBannerTitleList.get(i).getImage());
        }
        // Does not autoplay, and its click handler does nothing.
        mBannerConsultation.setImages(images)
                .setBannerAnimation(Transformer.RotateUp)
                .isAutoPlay(false)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                }).start();
        mBannerConsultation.updateBannerStyle(0);
    }

    /**
     * 初始化新品发布数据
     */
    private void initNewProductData() {
        // The change listener only fires when the current item changes. The first floor is
        // therefore pushed into the slots by hand before the adapter is attached, when there is one.
        if (mDataList.size() > 0) {
            onItemChange(mDataList.get(0));
        }
        // A new adapter is built over mDataList for each response. The change listener is set
        // before the adapter, so later current-item changes reach onItemChange.
        mAdapter = new NewProductLaunchAdapter(getContext(), mDataList);
        mNewProductGallery.setCurrentItemChangeListener(this);
        mNewProductGallery.setAdapter(mAdapter);
        mNewProductGallery.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build());
    }

    private void initLimitedSale() {
        // Images follow the order of mLimitedList, so a click position indexes the matching goods.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < mLimitedList.size(); i++) {
            images.add(mLimitedList.get(i).getGoodsImage());
        }
        mBannerLimitedSale.setImages(images)
                .setBannerAnimation(Transformer.CubeOut)
                .setDelayTime(3000)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent();
                        intent.putExtra("GoodsId", StringUtils.toString(mLimitedList.get(position).getGoodsId()));
                        intent.setClass(getContext(), ProductDetailActivity.class);
                        startActivity(intent);
                    }
                }).start();
    }

    private void getData() {
        // A refresh always starts over at page one, so the page counter is reset before the
        // request.
        mPageNo = 1;
        // Page number and page size are sent as strings. The size "20" is the same as in loadMore.
        RecommendNetWork.RecommendList(String.valueOf(mPageNo), "20", new SuccessCallBack<RecommendBean>() {
            @Override
            public void onSuccess(final RecommendBean response) {
                // Logs the whole response as JSON, at error level, on every success.
                Log.e("Gson", new Gson().toJson(response));
                // initData then builds a new adapter over the new list, so pages loaded earlier
                // are dropped. Example: after pages 1 to 3 (60 items), a refresh leaves the 20
                // items of page 1.
                mGoodsRespList.clear();
                mGoodsRespList = response.getData().getGoodsRespList();
                initData();
                mRecyclerView.setRefreshing(false);
                // Only the success path hides the spinner and the placeholder grid, so both stay
                // up until a first page arrives.
                skvLoad.setVisibility(View.GONE);
                mRecyclerViewLoad.setVisibility(View.GONE);
            }

            // On failure the placeholder stays visible; both lists stop refreshing and the error
            // is shown, so a pull on either list asks again.
            @Override
            public void onFailure(RespondBean response) {
                mRecyclerView.setRefreshing(false);
                mRecyclerViewLoad.setRefreshing(false);
                ToastUtils.showShort("网络错误");
            }
        });
    }

    private void initData() {
        // Builds a new adapter on each successful getData, and loadMore notifies whichever adapter
        // was built last. mRecommendAdapter is null until then. onLoadMore needs a non-empty
        // mGoodsRespList, which only a successful getData can fill, so loadMore never finds it
        // null.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecommendAdapter = new RecommendAdapter(getContext(), mGoodsRespList);
        mRecyclerView.setIAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The position indexes mGoodsRespList, which loadMore extends in place, so taps on
                // appended items resolve too.
                intent.putExtra("GoodsId", StringUtils.toString(mGoodsRespList.get(position).getGoodsId()));
                intent.setClass(getContext(), ProductDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadMore(String pageNo) {
        RecommendNetWork.RecommendList(pageNo, "20", new SuccessCallBack<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean response) {
                // addAll has already copied the previous page's items into mGoodsRespList, so
                // clear only empties that old page list. The field then points at the new page.
                mLoadGoodsRespList.clear();
                mLoadGoodsRespList = response.getData().getGoodsRespList();
                // Appends to the list the click handlers read, then notifies the current adapter
                // and hides the footer.
                mGoodsRespList.addAll(mLoadGoodsRespList);
                mRecyclerView.setRefreshing(false);
                mRecommendAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            // On failure the page is given back and the footer shows the error, so the next
            // load-more asks for the same page again.
            @Override
            public void onFailure(RespondBean response) {
                mPageNo = mPageNo - 1;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        });
    }

    /**
     * Fills the three fixed slots from one floor's goods. Slots past the list size are made
     * INVISIBLE rather than GONE, so the row keeps its layout. With more than three goods the
     * slots show the first three.
     */
    private void onItemChange(NewProductLaunchBean.DataBean.FloorsBean dataBean) {
        // The branches cover exactly the sizes 0, 1, 2 and 3 or more.
        if (dataBean.getGoods().size() == 0) {
            llNewProductOne.setVisibility(View.INVISIBLE);
            llNewProductTwo.setVisibility(View.INVISIBLE);
            llNewProductThree.setVisibility(View.INVISIBLE);
        } else if (dataBean.getGoods().size() == 1) {
            sdvNewProductOne.setImageURI(dataBean.getGoods().get(0).getGoodsImage());
            tvNewProductNameOne.setText(dataBean.getGoods().get(0).getGoodsName());
            // Price text is the rmb string resource followed by the raw price value.
            tvNewProductPriceOne.setText(getString(R.string.rmb) + dataBean.getGoods().get(0).getGoodsPrice());
            llNewProductOne.setVisibility(View.VISIBLE);
            llNewProductTwo.setVisibility(View.INVISIBLE);
            llNewProductThree.setVisibility(View.INVISIBLE);
        } else if (dataBean.getGoods().size() == 2) {
            sdvNewProductOne.setImageURI(dataBean.getGoods().get(0).getGoodsImage());
            tvNewProductNameOne.setText(dataBean.getGoods().get(0).getGoodsName());
            tvNewProductPriceOne.setText(getString(R.string.rmb) + dataBean.getGoods().get(0).getGoodsPrice());
            sdvNewProductTwo.setImageURI(dataBean.getGoods().get(1).getGoodsImage());
            tvNewProductNameTwo.setText(dataBean.getGoods().get(1).getGoodsName());
            tvNewProductPriceTwo.setText(getString(R.string.rmb) + dataBean.getGoods().get(1).getGoodsPrice());
            llNewProductOne.setVisibility(View.VISIBLE);
            llNewProductTwo.setVisibility(View.VISIBLE);
            llNewProductThree.setVisibility(View.INVISIBLE);
        } else if (dataBean.getGoods().size() >= 3) {
            sdvNewProductOne.setImageURI(dataBean.getGoods().get(0).getGoodsImage());
            tvNewProductNameOne.setText(dataBean.getGoods().get(0).getGoodsName());
            tvNewProductPriceOne.setText(getString(R.string.rmb) + dataBean.getGoods().get(0).getGoodsPrice());
            sdvNewProductTwo.setImageURI(dataBean.getGoods().get(1).getGoodsImage());
            tvNewProductNameTwo.setText(dataBean.getGoods().get(1).getGoodsName());
            tvNewProductPriceTwo.setText(getString(R.string.rmb) + dataBean.getGoods().get(1).getGoodsPrice());
            sdvNewProductThree.setImageURI(dataBean.getGoods().get(2).getGoodsImage());
            tvNewProductNameThree.setText(dataBean.getGoods().get(2).getGoodsName());
            tvNewProductPriceThree.setText(getString(R.string.rmb) + dataBean.getGoods().get(2).getGoodsPrice());
            llNewProductOne.setVisibility(View.VISIBLE);
            llNewProductTwo.setVisibility(View.VISIBLE);
            llNewProductThree.setVisibility(View.VISIBLE);
        }
        // Kept so that onClick can map slot one, two and three to indexes 0, 1 and 2. Slots hidden
        // above do not receive taps, so a tap only reaches an index that exists.
        mGoodsList = dataBean.getGoods();
    }

    @Override
    public void onClick(View view) {
        // Each slot container maps to a fixed index. For example, tapping ll_new_product_two opens
        // detail for mGoodsList.get(1).
        switch (view.getId()) {
            case R.id.ll_new_product_one:
                Intent intent1 = new Intent();
                intent1.putExtra("GoodsId", StringUtils.toString(mGoodsList.get(0).getGoodsId()));
                intent1.setClass(getContext(), ProductDetailActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_new_product_two:
                Intent intent2 = new Intent();
                intent2.putExtra("GoodsId", StringUtils.toString(mGoodsList.get(1).getGoodsId()));
                intent2.setClass(getContext(), ProductDetailActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_new_product_three:
                Intent intent3 = new Intent();
                intent3.putExtra("GoodsId", StringUtils.toString(mGoodsList.get(2).getGoodsId()));
                intent3.setClass(getContext(), ProductDetailActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Gallery positions map one to one onto floors in mDataList, because the adapter was built
        // over that list.
        onItemChange(mDataList.get(adapterPosition));
    }

    /**
     * The page number moves forward before the request goes out. For example, after the first page
     * mPageNo goes from 1 to 2 and page "2" is requested. Nothing is asked for while a page is
     * loading, or before the first page has produced items (the placeholder list calls this too).
     */
    @Override
    public void onLoadMore() {
        if (loadMoreFooterView.canLoadMore() && mGoodsRespList.size() > 0) {
            mPageNo = mPageNo + 1;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh on either grid lands here. Only the product grid reloads, not the header
        // sections.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a detail screen, so the grid goes back
        // to page one each time. setRefreshing(true) shows the indicator until getData's callback
        // clears it.
        getData();
        mRecyclerView.setRefreshing(true);
    }
}
