/*
 * Shows the seller's own profile page. It binds the layout's views, shows a login prompt when no
 * token is stored, and on each resume fetches the profile with that token to fill in the name,
 * phone and portrait. The loaded user id is kept in a field and in preferences, and it serves as
 * the invite code in the two invite dialogs, so those dialogs open only after a profile load has
 * succeeded. All wired views send their clicks to one onClick, which either starts another
 * activity or builds a QR-code dialog with copy and save actions. Call order is onCreateView,
 * which binds views and wires listeners, then onResume, which refreshes the login state and the
 * data.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.SavePictureUtils;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.MineInfoBean;
import com.jalnelix.suzhou.jalnelix.network.MineInfoNetWork;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.InviteBuyerActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.InviteStoreActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MineInfoActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.MineOrdersActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.SettingActivity;

public class SellerMineFragment extends KappaBaseFragment {

    /**
     * These fields are filled by the generated binding when ButterKnife.bind runs in onCreateView,
     * and they are null before that.
     */
    @BindView(R.id.rl_mine_info)
    RelativeLayout rlMineInfo;

    @BindView(R.id.iv_open_drawable)
    ImageView ivOpenDrawer;

    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;

    @BindView(R.id.rl_login_layout_mine)
    RelativeLayout rlLoginLayout;

    @BindView(R.id.tv_pls_login_mine)
    TextView tvLogin;

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_inviting_shop)
    TextView tvInvitingShop;
    @BindView(R.id.tv_inviting_consumers)
    TextView tvInvitingVip;
    @BindView(R.id.tv_business_list)
    TextView tvBusinessList;
    @BindView(R.id.tv_consumer_list)
    TextView tvBuyerList;

    @BindView(R.id.sdv_mine_head_portrait)
    SimpleDraweeView sdvPortrait;
    @BindView(R.id.tv_mine_name)
    TextView tvMyName;
    @BindView(R.id.tv_mine_phone)
    TextView tvMyPhone;

    /**
     * Holds the portrait URL from the last successful load. It is null until then and is passed as
     * is to the profile screen.
     */
    private String mHeadImage;

    /**
     * Set only in onSuccess, as the decimal text of the profile id, so it is non-null once a load
     * has worked. The invite cases check it against null before building links.
     */
    private String mUserId;

    private String mInviteUrl;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static SellerMineFragment getInstance() {
        Bundle args = new Bundle();
        SellerMineFragment mineFragment = new SellerMineFragment();
        mineFragment.setArguments(args);
        return mineFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_mine_seller, container, false);
        // Must run before initView, which uses the bound fields; without it they would still be
        // null there.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        // An empty or absent token shows the login prompt. onResume checks it again, so a login or
        // log-off made meanwhile shows.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            rlLoginLayout.setVisibility(View.VISIBLE);
        } else {
            rlLoginLayout.setVisibility(View.GONE);
        }

        // Each listener is this fragment, and the switch in onClick dispatches on the view id. A
        // view whose id has no case, such as the profile block, does nothing on click.
        rlMineInfo.setOnClickListener(this);
        ivOpenDrawer.setOnClickListener(this);
        tvMyOrder.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        sdvPortrait.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        tvInvitingShop.setOnClickListener(this);
        tvInvitingVip.setOnClickListener(this);
        tvBusinessList.setOnClickListener(this);
        tvBuyerList.setOnClickListener(this);
    }

    private void initData() {
        // Runs on every resume, so the profile is fetched again each time the fragment comes back.
        // The token is read fresh on each call, so a login done in another screen is used on
        // return.
        MineInfoNetWork.GetMineInfo((String) PreferencesUtils.get("token", ""), new SuccessCallBack<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean response) {
                Log.e("SellerMineInfo", new Gson().toJson(response));
                Log.e("userId",""+response.getData().getId());
                // For example, an id of 42 gives the invite code "42", which is also written under
                // "userId" in preferences.
                mUserId = "" + response.getData().getId();

                PreferencesUtils.put("userId",""+response.getData().getId());

                tvMyName.setText(response.getData().getNickName());
                tvMyPhone.setText(response.getData().getPhone());

                // An empty or null head image URL shows the bundled default portrait instead of
                // loading anything.
                if (!TextUtils.isEmpty(response.getData().getHeadImg())) {
                    // The image loader is initialised with default settings just before its
                    // display call.
                    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
                    ImageLoader.getInstance().displayImage(response.getData().getHeadImg(), sdvPortrait);
                } else {
                    sdvPortrait.setImageResource(R.mipmap.default_portrait);
                }
                // Stored even when empty, so the profile screen receives whatever the server sent.
                mHeadImage = response.getData().getHeadImg();
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failure leaves the fields and views as they were, so the previous name, phone
                // and invite code stay in use.
                Log.e("MineInfoFFFF", new Gson().toJson(response));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the token check from initView on each return, so the login prompt matches the
        // current login state.
        rlLoginLayout.setVisibility(TextUtils.isEmpty((String) PreferencesUtils.get("token", "")) ? View.VISIBLE : View.GONE);
        initData();
    }

    /**
     * 控制 Fragment 是否拦截 Back 事件, 默认不拦截(false);
     */
    @Override
    public boolean onBackPressedSupport() {

        return super.onBackPressedSupport();
    }

    @Override
    protected int getFragmentLayout() {
        // Returns 0; the layout is inflated directly in onCreateView instead.
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_drawable:

                break;
            case R.id.tv_my_order:
                Intent intent = new Intent();
                intent.setClass(getContext(), MineOrdersActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pls_login_mine:
                Intent intentLogin = new Intent();
                intentLogin.setClass(getContext(), BuyerLoginActivity.class);
                startActivity(intentLogin);
                break;
            case R.id.sdv_mine_head_portrait:
                Intent intentToHeadPortrait = new Intent();
                Bundle bundle = new Bundle();
                // mHeadImage is null if no profile load has succeeded yet.
                bundle.putString("HeadImage", mHeadImage);
                intentToHeadPortrait.putExtras(bundle);
                intentToHeadPortrait.setClass(getContext(), MineInfoActivity.class);
                startActivity(intentToHeadPortrait);
                break;
            case R.id.iv_setting:
                Intent settingIntent = new Intent();
                settingIntent.setClass(getContext(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.tv_inviting_shop:
                //邀请商家
                if (mUserId == null) {
                    // No profile yet: no invite code to give.
                    Toast.makeText(getContext(), getString(R.string.cant_find_info), Toast.LENGTH_LONG).show();
                    break;
                }
                // Inflated with no parent because the dialog hosts this view.
                View v = View.inflate(getContext(), R.layout.qr_code_dialog_layout, null);
                // Kept final so the close listener below can dismiss this exact dialog.
                final Dialog bottomDialog = DialogUIUtils.showCustomAlert(getContext(), v, Gravity.CENTER, true, false).show();
                v.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUIUtils.dismiss(bottomDialog);
                    }
                });
                // QR code carrying the invite link with the user id as invite code
                final Bitmap mBitmap = CodeUtils.createImage("https://invite.example/bg/buygift.html" + "?inviteCode=" + mUserId, 400, 400, null);
                // The bitmap is 400 by 400 pixels. The same instance is shown here and later
                // saved, so the saved image matches the one on screen.
                ImageView imageView = v.findViewById(R.id.iv_qr_code);
                imageView.setImageBitmap(mBitmap);
                TextView tvCopyLink = v.findViewById(R.id.tv_copy_link);
                tvCopyLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The link text is built again from mUserId, giving the same URL the QR
                        // code encodes, for example the page address followed by ?inviteCode=42.
                        ClipData mClipData = ClipData.newPlainText("Label", "https://invite.example/bg/buygift.html" + "?inviteCode=" + mUserId);
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(getContext(), getString(R.string.copy_link_success), Toast.LENGTH_LONG).show();
                    }
                });
                TextView tvSaveQrCode = v.findViewById(R.id.tv_save_qr_code);
                tvSaveQrCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves the bitmap made when the dialog opened, and the toast is shown
                        // right after the call.
                        SavePictureUtils.saveImageToGallery(getContext(), mBitmap);
                        Toast.makeText(getContext(), getString(R.string.save_qr_code_success), Toast.LENGTH_LONG).show();
                    }
                });
                break;

            case R.id.tv_inviting_consumers:
                //邀请消费者
                if (mUserId == null) {
                    // Same guard as the shop invite: mUserId is still null when no profile load
                    // has succeeded.
                    Toast.makeText(getContext(), getString(R.string.cant_find_info), Toast.LENGTH_LONG).show();
                    break;
                }
                // Same dialog flow as the shop invite above, but with a different page address in
                // both the QR code and the copied link.
                View vBuyer = View.inflate(getContext(), R.layout.qr_code_dialog_layout, null);
                final Dialog bottomDialogBuyer = DialogUIUtils.showCustomAlert(getContext(), vBuyer, Gravity.CENTER, true, false).show();
                vBuyer.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUIUtils.dismiss(bottomDialogBuyer);
                    }
                });
                // This line and the copy action below use the same address and code, so a scan and
                // a pasted link lead to one page.
                final Bitmap mBitmapBuyer = CodeUtils.createImage("http://invite.example/bg/registervip.html" + "?inviteCode=" + mUserId, 400, 400, null);
                ImageView imageViewBuyer = vBuyer.findViewById(R.id.iv_qr_code);
                imageViewBuyer.setImageBitmap(mBitmapBuyer);
                TextView tvCopyLinkBuyer = vBuyer.findViewById(R.id.tv_copy_link);
                tvCopyLinkBuyer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", "http://invite.example/bg/registervip.html" + "?inviteCode=" + mUserId);
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(getContext(), getString(R.string.copy_link_success), Toast.LENGTH_LONG).show();
                    }
                });
                TextView tvSaveQrCodeBuyer = vBuyer.findViewById(R.id.tv_save_qr_code);
                tvSaveQrCodeBuyer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SavePictureUtils.saveImageToGallery(getContext(), mBitmapBuyer);
                        Toast.makeText(getContext(), getString(R.string.save_qr_code_success), Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.tv_business_list:
                //商家列表
                Intent listsIntent = new Intent();
                // The store and buyer lists open without the user id check that the invite cases
                // need.
                listsIntent.setClass(getContext(), InviteStoreActivity.class);
                startActivity(listsIntent);
                break;
            case R.id.tv_consumer_list:
                Intent buyerListIntent = new Intent();
                buyerListIntent.setClass(getContext(), InviteBuyerActivity.class);
                startActivity(buyerListIntent);
                break;
        }
    }
}
