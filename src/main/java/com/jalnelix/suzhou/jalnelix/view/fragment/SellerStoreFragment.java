/*
 * Shows the signed-in seller's goods as a paged list with pull-to-refresh, under a header that
 * holds the user's portrait, name and phone or store number. Each onResume updates the login
 * prompt, reloads page one through getSellerData and fetches the profile through initUserInfo.
 * Pull-to-refresh repeats the reload, and scrolling to the end calls onLoadMore, which appends
 * further pages through loadSellerMore. A reload replaces mGoodsRespList and initData builds a
 * fresh adapter over it, while a load-more appends to that same list and only notifies the
 * adapter. mPageNo tracks the last page asked for, and every request reads the stored token from
 * preferences.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalnelix.suzhou.jalnelix.adapter.SellerStoreAdapter;
import com.jalnelix.suzhou.jalnelix.bean.MineInfoBean;
import com.jalnelix.suzhou.jalnelix.bean.StoreBean;
import com.jalnelix.suzhou.jalnelix.network.MineInfoNetWork;
import com.jalnelix.suzhou.jalnelix.network.StoreNetWork;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述
 * 卖家店铺界面
 *
 */
public class SellerStoreFragment extends KappaBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by SellerStoreFragment_ViewBinding when onCreateView calls ButterKnife.bind.
     */
    @BindView(R.id.irv_mall)
    IRecyclerView mRecyclerView;
    @BindView(R.id.rl_login_layout)
    RelativeLayout rlLoginLayout;
    @BindView(R.id.tv_pls_login)
    TextView tvLogin;
    /**
     * These views live inside the list header inflated in initView, and initUserInfo fills them.
     */
    private SimpleDraweeView sdvHeadImage;
    private TextView tvMyName;
    private TextView tvMyPhone;
    /**
     * The footer supplied by the recycler view; its status gates onLoadMore and shows the loading,
     * error or hidden state.
     */
    private LoadMoreFooterView loadMoreFooterView;
    private SellerStoreAdapter mAdapter;
    private LinearLayout llTitleLayout;
    /**
     * Rows shown by the adapter. A reload swaps in the response's list, a load-more appends to it,
     * and item clicks index into it.
     */
    private List<StoreBean.DataBean.GoodsRespListBean> mGoodsRespList = new ArrayList<>();
    /**
     * Holds the latest load-more page only until it is appended to mGoodsRespList.
     */
    private List<StoreBean.DataBean.GoodsRespListBean> mLoadGoodsRespList = new ArrayList<>();
    /**
     * Page number of the last page requested. Each full reload sets it back to 1, onLoadMore
     * advances it and a failed load-more gives it back.
     */
    private int mPageNo = 1;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SellerStoreFragment getInstance() {
        Bundle args = new Bundle();
        SellerStoreFragment storeFragment = new SellerStoreFragment();
        storeFragment.setArguments(args);
        return storeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout here and binds the views before initView, since initView uses the
        // bound fields.
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView() {
        // The login prompt is shown only when no token is stored; a missing token reads as the
        // empty default. onResume checks it again, so a login or log-off made meanwhile shows.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            rlLoginLayout.setVisibility(View.VISIBLE);
        } else {
            rlLoginLayout.setVisibility(View.GONE);
        }
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getContext());
        // The refresh header is 80 dp tall, converted to pixels for the current screen density.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(),80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The title layout is inflated against the header container without being attached, then
        // added as a list header so it scrolls with the goods.
        llTitleLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_store_title, mRecyclerView.getHeaderContainer(), false);
        mRecyclerView.addHeaderView(llTitleLayout);
        mRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        // The footer comes from the recycler view, so it is cast here rather than created.
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        // The fragment itself handles the login prompt's click in onClick.
        tvLogin.setOnClickListener(this);
        // These header views are found inside the inflated header by hand because the header was
        // inflated after ButterKnife.bind ran.
        sdvHeadImage = (SimpleDraweeView) llTitleLayout.findViewById(R.id.sdv_mine_head_portrait);
        tvMyName = (TextView) llTitleLayout.findViewById(R.id.tv_mine_name);
        tvMyPhone = (TextView) llTitleLayout.findViewById(R.id.tv_mine_phone);
    }


    /**
     * Reloads page one, 20 items, from the general store list request; the flow matches
     * getSellerData apart from the endpoint.
     */
    private void getData() {
        // Resets paging so that a later load-more asks for page 2.
        mPageNo = 1;
        StoreNetWork.GetStoreList((String) PreferencesUtils.get("token", ""), "1", "20", new SuccessCallBack<StoreBean>() {
            @Override
            public void onSuccess(StoreBean response) {
                Gson gson = new Gson();
                Log.e("storeBuyer", gson.toJson(response));
                // Empties the old list before swapping in the response's list, then rebuilds the
                // adapter over the new one.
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
     * Reloads page one of the seller's own goods, 20 per page. On success the response list
     * replaces mGoodsRespList and initData builds a new adapter over it. On failure the list stays
     * as it was and a short error toast shows. In both cases the refresh indicator stops.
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
     * Fetches the profile of the token's owner, stores the user id as text under "userId" and
     * fills the header. An empty head image URL falls back to the default portrait. The stored
     * groupId picks what is shown: buyers see their nickname and phone, and sellers see the
     * store-number label followed by the id, with the phone hidden. For example, id 37 gives the
     * label followed by "37". Any other group leaves the texts unchanged, and a failure is only
     * logged.
     */
    private void initUserInfo() {
        MineInfoNetWork.GetMineInfo((String) PreferencesUtils.get("token", ""), new SuccessCallBack<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean response) {
                Gson gson = new Gson();
                Log.e("MineInfo",gson.toJson(response));
                PreferencesUtils.put("userId",response.getData().getId()+"");
                if (!TextUtils.isEmpty(response.getData().getHeadImg())) {
                    // Sets up the image loader with default settings before the portrait is
                    // displayed.
                    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
                    ImageLoader.getInstance().displayImage(response.getData().getHeadImg(), sdvHeadImage);
                } else {
                    sdvHeadImage.setImageResource(R.mipmap.default_portrait);
                }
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
                Log.e("MineInfoFFFF",gson.toJson(response));
            }
        });
    }
    /**
     * Builds a new adapter over the current mGoodsRespList and installs it, so each reload
     * replaces the adapter and its click listener. Tapping a row opens ProductDetailActivity with
     * that row's goods id as a string extra named GoodsId.
     */
    private void initData() {
        mAdapter = new SellerStoreAdapter(getContext(), mGoodsRespList);
        mRecyclerView.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("GoodsId", StringUtils.toString(mGoodsRespList.get(position).getGoodsId()));
                Intent intent = new Intent();
                intent.putExtra("GoodsId", StringUtils.toString(mGoodsRespList.get(position).getGoodsId()));
                intent.setClass(getContext(),
                        ProductDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the given page of the seller's goods and appends it to the list the adapter was
     * built over, then notifies the adapter and hides the footer. On failure mPageNo steps back
     * and the footer shows the error state, so the next attempt asks for the same page. For
     * example, if page 3 fails, mPageNo returns to 2 and the retry requests 3 again.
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

    /**
     * Handles only the login prompt, which opens BuyerLoginActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pls_login:
                Intent intent = new Intent();
                intent.setClass(getContext(), BuyerLoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onLoadMore() {
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadSellerMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getSellerData();
    }

    @Override
    public void onResume() {
        super.onResume();
        rlLoginLayout.setVisibility(TextUtils.isEmpty((String) PreferencesUtils.get("token", "")) ? View.VISIBLE : View.GONE);
        // Every resume reloads page one, so once the reply arrives the list is back to its first
        // page and earlier load-more pages are dropped.
        getSellerData();
        // Shows the refresh indicator; the callbacks of getSellerData turn it off.
        mRecyclerView.setRefreshing(true);
        initUserInfo();
    }
}
