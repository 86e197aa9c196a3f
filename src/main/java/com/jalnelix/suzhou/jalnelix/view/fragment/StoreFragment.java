/*
 * Shows store goods as a two-column grid under a header with the user's portrait and either a name
 * and phone or a store number, with pull-to-refresh and load-more paging. onCreateView binds the
 * views, and initView builds the list and header. onResume then shows or hides the login prompt
 * from the stored token, reloads page 1 through getData and fills the header through initUserInfo.
 * Each successful page-1 load switches to a grid and builds a new adapter over mGoodsRespList in
 * initData, and onLoadMore appends later pages to that list through loadMore. Page-1 loads set
 * mPageNo to 1, onLoadMore raises it, and a failed page load lowers it again.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.DensityUtils;
import com.jalnelix.suzhou.library.utils.StringUtils;
import com.jalnelix.suzhou.library.utils.ToastUtils;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.library.widget.refreshView.ClassicRefreshHeaderView;
import com.jalnelix.suzhou.library.widget.refreshView.LoadMoreFooterView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.StoreAdapter;
import com.jalnelix.suzhou.jalnelix.bean.MineInfoBean;
import com.jalnelix.suzhou.jalnelix.bean.StoreBean;
import com.jalnelix.suzhou.jalnelix.network.MineInfoNetWork;
import com.jalnelix.suzhou.jalnelix.network.StoreNetWork;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description  店铺fragment
 */

public class StoreFragment extends KappaBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irv_mall)
    IRecyclerView mRecyclerView;

    @BindView(R.id.rl_login_layout)
    RelativeLayout rlLoginLayout;

    @BindView(R.id.tv_pls_login)
    TextView tvLogin;

    /**
     * Header views, inflated by hand in initView, so they are not ButterKnife fields.
     */
    private LinearLayout llTitleLayout;
    private SimpleDraweeView sdvHeadImage;
    private TextView tvMyName;
    private TextView tvMyPhone;

    private StoreAdapter mAdapter;
    /**
     * Rows of the grid; each page-1 load replaces the list and the load-more methods append to it.
     */
    private List<StoreBean.DataBean.GoodsRespListBean> mGoodsRespList = new ArrayList<>();
    private List<StoreBean.DataBean.GoodsRespListBean> mLoadGoodsRespList = new ArrayList<>();
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Number of the last page requested, counting from 1, with 20 goods per page.
     */
    private int mPageNo = 1;


    /**
     * Returns a new fragment with an empty arguments Bundle.
     */
    public static StoreFragment getInstance() {
        Bundle args = new Bundle();
        StoreFragment storeFragment = new StoreFragment();
        storeFragment.setArguments(args);
        return storeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // An empty stored token shows the login prompt. onResume checks it again, so a login or
        // log-off made meanwhile shows.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))){
            rlLoginLayout.setVisibility(View.VISIBLE);
        }else {
            rlLoginLayout.setVisibility(View.GONE);
        }

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getContext());
        // The 80dp header height is converted to pixels.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Starts as a one-column list; initData switches it to a two-column grid once data
        // arrives.
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The header container is passed only so the inflated layout gets matching layout params;
        // with attachToRoot false, addHeaderView does the adding.
        llTitleLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_store_title, mRecyclerView.getHeaderContainer(), false);
        mRecyclerView.addHeaderView(llTitleLayout);
        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        // The fragment handles the login prompt's click in onClick.
        tvLogin.setOnClickListener(this);

        // The header is inflated after ButterKnife.bind, so its child views are looked up here.
        sdvHeadImage = (SimpleDraweeView) llTitleLayout.findViewById(R.id.sdv_mine_head_portrait);
        tvMyName = (TextView) llTitleLayout.findViewById(R.id.tv_mine_name);
        tvMyPhone = (TextView) llTitleLayout.findViewById(R.id.tv_mine_phone);

    }

    /**
     * Loads page 1 of the store list with 20 items and resets mPageNo. A failure is logged, stops
     * the spinner and is told.
     */
    private void getData() {
        mPageNo = 1;
        StoreNetWork.GetStoreList((String) PreferencesUtils.get("token", ""), "1", "20", new SuccessCallBack<StoreBean>() {

            @Override
            public void onSuccess(StoreBean response) {
                Gson gson = new Gson();
                Log.e("storeBuyer", gson.toJson(response));
                mGoodsRespList.clear();
                // Clears the old list object, then takes the response's list, which initData wraps
                // in a new adapter.
                mGoodsRespList = response.getData().getGoodsRespList();
                initData();
                mRecyclerView.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                Gson gson = new Gson();
                Log.e("FaildStore", gson.toJson(response));
                mRecyclerView.setRefreshing(false);
                ToastUtils.showShort("网络错误");
            }
        });
    }

    /**
     * Does what getData does, but against GetMyStoreList, and logs under storeSeller instead.
     */
    private void getSellerData() {
        mPageNo = 1;
        StoreNetWork.GetMyStoreList((String) PreferencesUtils.get("token", ""), "1", "20", new SuccessCallBack<StoreBean>() {

            @Override
            public void onSuccess(StoreBean response) {
                Gson gson = new Gson();
                Log.e("storeSeller", gson.toJson(response));
                mGoodsRespList.clear();
                mGoodsRespList = response.getData().getGoodsRespList();
                initData();
                mRecyclerView.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                Gson gson = new Gson();
                Log.e("FaildStore", gson.toJson(response));
                mRecyclerView.setRefreshing(false);
                ToastUtils.showShort("网络错误");
            }
        });
    }

    /**
     * Fetches the user's profile with the stored token, saves its id under userId and fills the
     * header; a failure is only logged.
     */
    private void initUserInfo() {
        MineInfoNetWork.GetMineInfo((String) PreferencesUtils.get("token", ""), new SuccessCallBack<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean response) {
                Gson gson = new Gson();
                Log.e("MineInfo", gson.toJson(response));
                // The id is stored as a string, so 42 becomes "42".
                PreferencesUtils.put("userId", "" + response.getData().getId());
                if (!TextUtils.isEmpty(response.getData().getHeadImg())){
                    // The image loader is initialized with its default configuration before it
                    // displays a non-empty head image URL; an empty URL shows the default portrait
                    // instead.
                    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
                    ImageLoader.getInstance().displayImage(response.getData().getHeadImg(), sdvHeadImage);
                }else{
                    sdvHeadImage.setImageResource(R.mipmap.default_portrait);
                }

                // The stored groupId picks the header. A buyer sees nickname and phone, and a
                // seller sees the store_No text followed by the id with the phone hidden. Any
                // other group leaves both texts as they were.
                if (((String) PreferencesUtils.get("groupId", "")).equals(StatusCodeConstant.GROUP_BUYER)) {
                    tvMyName.setText(response.getData().getNickName());
                    tvMyPhone.setText(response.getData().getPhone());
                    tvMyPhone.setVisibility(View.VISIBLE);
                } else if (((String) PreferencesUtils.get("groupId", "")).equals(StatusCodeConstant.GROUP_SELLER)) {
                    tvMyName.setText(getString(R.string.store_No) + response.getData().getId());
                    tvMyPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                Gson gson = new Gson();
                Log.e("MineInfoFFFF", gson.toJson(response));
            }
        });
    }

    private void initData() {
        // Each successful page-1 load installs a two-column grid, so rows pair up and 20 goods
        // fill 10 rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // A new adapter wraps the current mGoodsRespList; later pages are appended to this list
        // and announced with notifyDataSetChanged.
        mAdapter = new StoreAdapter(getContext(), mGoodsRespList);
        mRecyclerView.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes mGoodsRespList, and its goods id goes to the product
                // screen as a string under GoodsId.
                Log.e("GoodsId", StringUtils.toString(mGoodsRespList.get(position).getGoodsId()));
                Intent intent = new Intent();
                intent.putExtra("GoodsId", StringUtils.toString(mGoodsRespList.get(position).getGoodsId()));
                intent.setClass(getContext(), ProductDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches page pageNo of 20 goods from GetStoreList and appends it to the list on screen.
     */
    private void loadMore(String pageNo) {
        StoreNetWork.GetStoreList((String) PreferencesUtils.get("token", ""), pageNo, "20", new SuccessCallBack<StoreBean>() {

            @Override
            public void onSuccess(StoreBean response) {
                mLoadGoodsRespList.clear();
                mLoadGoodsRespList = response.getData().getGoodsRespList();
                // Appending keeps earlier pages, so after page 2 the grid holds up to 40 goods.
                mGoodsRespList.addAll(mLoadGoodsRespList);
                mRecyclerView.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Stepping back makes the next load-more ask for the same page: a failed page 3
                // returns mPageNo to 2, and the next attempt asks for 3.
                mPageNo--;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        });
    }

    /**
     * Works like loadMore, but pages through GetMyStoreList.
     */
    private void loadSellerMore(String pageNo) {
        StoreNetWork.GetMyStoreList((String) PreferencesUtils.get("token", ""), pageNo, "20", new SuccessCallBack<StoreBean>() {

            @Override
            public void onSuccess(StoreBean response) {
                mLoadGoodsRespList.clear();
                mLoadGoodsRespList = response.getData().getGoodsRespList();
                mGoodsRespList.addAll(mLoadGoodsRespList);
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
    public void onClick(View view) {
        // Only the login prompt is handled here; it opens the buyer login screen.
        if (view.getId() == R.id.tv_pls_login){
            Intent intent = new Intent();
            intent.setClass(getContext(), BuyerLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onLoadMore() {
        // Loads only when the footer allows it and the grid has rows; from mPageNo 1 it asks for
        // page 2. Paging here always goes through loadMore, that is, GetStoreList.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1, and the getData callbacks stop the spinner.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        rlLoginLayout.setVisibility(TextUtils.isEmpty((String) PreferencesUtils.get("token", "")) ? View.VISIBLE : View.GONE);
        getData();
        // The spinner stays until the response clears it.
        mRecyclerView.setRefreshing(true);
        // The header is refilled on every resume, after the list request has been sent.
        initUserInfo();
    }
}
