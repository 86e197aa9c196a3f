/*
 * Binds the views of SellerMineFragment. The constructor looks up each of thirteen views by id in
 * the inflated layout and stores it in the matching fragment field, and unbind sets those same
 * fields back to null. findRequiredViewAsType throws an exception naming the field when a view is
 * missing or of another type, so layout ids and field types must agree. The expected order is one
 * construction followed by at most one unbind.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.jalnelix.R;

public class SellerMineFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private SellerMineFragment target;

    @UiThread
    public SellerMineFragment_ViewBinding(SellerMineFragment target, View source) {
        this.target = target;

        // The quoted string only labels the field in the error raised when the lookup fails.
        target.rlMineInfo = Utils.findRequiredViewAsType(source, R.id.rl_mine_info, "field 'rlMineInfo'", RelativeLayout.class);
        target.ivOpenDrawer = Utils.findRequiredViewAsType(source, R.id.iv_open_drawable, "field 'ivOpenDrawer'", ImageView.class);
        target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
        target.rlLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_login_layout_mine, "field 'rlLoginLayout'", RelativeLayout.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_pls_login_mine, "field 'tvLogin'", TextView.class);
        target.sdvPortrait = Utils.findRequiredViewAsType(source, R.id.sdv_mine_head_portrait, "field 'sdvPortrait'", SimpleDraweeView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMyName'", TextView.class);
        target.tvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMyPhone'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.tvInvitingShop = Utils.findRequiredViewAsType(source, R.id.tv_inviting_shop, "field 'tvInvitingShop'", TextView.class);
        target.tvInvitingVip = Utils.findRequiredViewAsType(source, R.id.tv_inviting_consumers, "field 'tvInvitingVip'", TextView.class);
        target.tvBusinessList = Utils.findRequiredViewAsType(source, R.id.tv_business_list, "field 'tvBusinessList'", TextView.class);
        target.tvBuyerList = Utils.findRequiredViewAsType(source, R.id.tv_consumer_list, "field 'tvBuyerList'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SellerMineFragment target = this.target;
        // Clearing target before the fields makes a repeated call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the old view tree be released while the fragment
        // object lives on.
        target.rlMineInfo = null;
        target.ivOpenDrawer = null;
        target.tvMyOrder = null;
        target.rlLoginLayout = null;
        target.tvLogin = null;
        target.sdvPortrait = null;
        target.tvMyName = null;
        target.tvMyPhone = null;
        target.ivSetting = null;
        target.tvInvitingShop=null;
        target.tvInvitingVip=null;
        target.tvBusinessList=null;
        target.tvBuyerList=null;
    }
}
