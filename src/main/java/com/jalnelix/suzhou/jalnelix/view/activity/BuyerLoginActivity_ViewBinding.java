/*
 * Performs the view lookups that ButterKnife.bind(this) needs for BuyerLoginActivity. The
 * constructor resolves each bound id and casts the view into its field, and unbind clears those
 * fields again.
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

public class BuyerLoginActivity_ViewBinding implements Unbinder {
    private BuyerLoginActivity target;

    @UiThread
    public BuyerLoginActivity_ViewBinding(BuyerLoginActivity target) {
        // The one-argument form searches from the window's decor view, so setContentView must
        // already have run or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyerLoginActivity_ViewBinding(BuyerLoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, quoting the field name, when the id is missing from the
        // layout or names a view of another type.
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
        target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCode'", EditText.class);
        target.mGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mGetVerificationCode'", TextView.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mLoginBtn'", TextView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyerLoginActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneNumber = null;
        target.mVerificationCode = null;
        target.mGetVerificationCode = null;
        target.mLoginBtn = null;
        target.mClose = null;
    }
}
