/*
 * Shows the signed-in user's profile page: a login prompt when no token is stored, otherwise the
 * name, phone and portrait fetched with that token. The views are bound in onCreateView before
 * initView touches them, and each onResume rechecks the token and reloads the profile. A
 * successful load also saves the user id to preferences and keeps the portrait URL for the
 * portrait click. onClick picks an activity to open from the clicked view's id.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.widget.CircleImageView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.GetMessageBean;
import com.jalnelix.suzhou.jalnelix.bean.MineInfoBean;
import com.jalnelix.suzhou.jalnelix.network.MineInfoNetWork;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MineInfoActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MineOrdersActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.SettingActivity;

public class MineFragment extends KappaBaseFragment{

    /**
     * These nine fields are filled by ButterKnife.bind in onCreateView and stay null until it
     * runs.
     */
    @BindView(R.id.rl_mine_info) RelativeLayout rlMineInfo;
    @BindView(R.id.iv_open_drawable) ImageView ivOpenDrawer;
    @BindView(R.id.tv_my_order) TextView tvMyOrder;
    @BindView(R.id.rl_login_layout_mine) RelativeLayout rlLoginLayout;
    @BindView(R.id.tv_pls_login_mine) TextView tvLogin;
    @BindView(R.id.civ_mine_head_portrait) CircleImageView civPortrait;
    @BindView(R.id.tv_mine_name) TextView tvMyName;
    @BindView(R.id.tv_mine_phone) TextView tvMyPhone;
    @BindView(R.id.iv_setting) ImageView ivSetting;

    private GetMessageBean bean = new GetMessageBean();
    /**
     * Portrait URL from the last successful profile load; it is null until a load succeeds and is
     * sent as the HeadImage extra when the portrait is clicked.
     */
    private String mHeadImage;

    public static MineFragment getInstance() {
        Bundle args = new Bundle();
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(args);
        return mineFragment;
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment's container adds the view itself; bind
        // must run before initView because initView dereferences the bound views.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView(){
        // A missing token reads back as the "" default, so an absent token and an empty token both
        // show the login prompt. onResume checks it again, so a login or log-off made meanwhile
        // shows.
        if (TextUtils.isEmpty((String)PreferencesUtils.get("token", ""))) {
            rlLoginLayout.setVisibility(View.VISIBLE);
        } else {
            rlLoginLayout.setVisibility(View.GONE);
        }

        rlMineInfo.setOnClickListener(this);
        ivOpenDrawer.setOnClickListener(this);
        tvMyOrder.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        civPortrait.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
    }

    private void initData(){
        // Sends the stored token, or the empty string when none is saved, and runs on every
        // resume, so the profile is fetched again each time the page comes back.
        MineInfoNetWork.GetMineInfo((String)PreferencesUtils.get("token", ""), new SuccessCallBack<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean response) {
                Log.e("MineInfo", new Gson().toJson(response));
                // The id is concatenated with "" so it is stored as text, e.g. an id of 42 is
                // saved as "42".
                PreferencesUtils.put("userId", response.getData().getId()+"");
                tvMyName.setText(response.getData().getNickName());
                tvMyPhone.setText(response.getData().getPhone());
                // The portrait is only replaced when a URL is present; with an empty or null URL
                // it keeps whatever it showed before.
                if(!TextUtils.isEmpty(response.getData().getHeadImg())){
                    //初始化
                    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
                    ImageLoader.getInstance().displayImage(response.getData().getHeadImg(), civPortrait);
                }
                // Stored even when empty, so a later portrait click can pass "" or null.
                mHeadImage = response.getData().getHeadImg();
            }

            @Override
            public void onFailure(RespondBean response) {
                // Failure is only logged, so the name, phone and portrait keep their earlier
                // values.
                Log.e("MineInfoFFFF", new Gson().toJson(response));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each handled case builds an explicit Intent for one activity and starts it from this
        // fragment.
        switch (v.getId()){
            case R.id.iv_open_drawable:
                break;
            case R.id.tv_my_order:
                Intent intent  = new Intent();
                intent.setClass(getContext(), MineOrdersActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pls_login_mine:
                Intent intent2 = new Intent();
                intent2.setClass(getContext(), BuyerLoginActivity.class);
                startActivity(intent2);
                break;
            case R.id.civ_mine_head_portrait:
                Intent intent3 = new Intent();
                Bundle bundle = new Bundle();
                // Sends whatever the last load left, which may still be null if no profile load
                // has succeeded yet.
                bundle.putString("HeadImage",mHeadImage);
                intent3.putExtras(bundle);
                intent3.setClass(getContext(), MineInfoActivity.class);
                startActivity(intent3);
                break;
            case R.id.iv_setting:
                Intent intent4 = new Intent();
                intent4.setClass(getContext(), SettingActivity.class);
                startActivity(intent4);
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats initView's rule so that a login or logout made in another screen shows up when
        // this page is resumed.
        rlLoginLayout.setVisibility(TextUtils.isEmpty((String) PreferencesUtils.get("token", "")) ? View.VISIBLE : View.GONE);
        // The profile request runs even when no token is stored; in that case the empty string is
        // sent.
        initData();
    }
}
