/*
 * Links BindPhoneActivity's phone, code, bind-and-login and close fields to views in its layout,
 * and later clears them. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each id under the given root, casts the view to the field's
 * type and stores it on the target. unbind releases the target and nulls each field, and it may
 * run only once.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnelix.suzhou.jalnelix.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The search starts at the decor view, which holds the content set by setContentView, so
        // the activity must set its layout before it binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        // The quoted text names the field in ButterKnife's error when the id is missing from the
        // layout or the view has another type.
        target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_number, "field 'etBindPhone'", EditText.class);
        target.tvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_bind_verification_code, "field 'tvGetVerificationCode'", TextView.class);
        target.tvBindAndLogin = Utils.findRequiredViewAsType(source, R.id.tv_bind_and_login, "field 'tvBindAndLogin'", TextView.class);
        target.etBindVerification = Utils.findRequiredViewAsType(source, R.id.et_bind_verification_code, "field 'etBindVerification'", EditText.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here instead of silently
        // nulling fields that may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBindPhone = null;
        target.tvGetVerificationCode = null;
        target.tvBindAndLogin = null;
        target.etBindVerification = null;
        target.ivClose = null;
    }
}
