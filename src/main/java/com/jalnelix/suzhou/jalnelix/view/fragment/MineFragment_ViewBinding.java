/*
 * Sets and clears MineFragment's nine view fields. The constructor finds each view by id in the
 * inflated layout and checks its type. unbind nulls the same fields and drops the target.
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

import com.jalnelix.suzhou.library.widget.CircleImageView;
import com.jalnelix.suzhou.jalnelix.R;

public class MineFragment_ViewBinding implements Unbinder{
    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or names a view of
        // another type, and the quoted field name goes into that error.
        target.rlMineInfo = Utils.findRequiredViewAsType(source, R.id.rl_mine_info, "field 'rlMineInfo'", RelativeLayout.class);
        target.ivOpenDrawer = Utils.findRequiredViewAsType(source, R.id.iv_open_drawable, "field 'ivOpenDrawer'", ImageView.class);
        target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
        target.rlLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_login_layout_mine, "field 'rlLoginLayout'", RelativeLayout.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_pls_login_mine, "field 'tvLogin'", TextView.class);
        target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_mine_head_portrait, "field 'civPortrait'", CircleImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMyName'", TextView.class);
        target.tvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMyPhone'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled, so the binding no longer holds the
        // fragment even while it clears it.
        this.target = null;

        target.rlMineInfo = null;
        target.ivOpenDrawer = null;
        target.tvMyOrder = null;
        target.rlLoginLayout = null;
        target.tvLogin = null;
        target.civPortrait = null;
        target.tvMyName = null;
        target.tvMyPhone = null;
        target.ivSetting = null;

    }
}
