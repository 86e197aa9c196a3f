/*
 * Wires the seller login screen's views into the activity's fields and clears them again.
 * Construction finds the phone and code inputs, the get-code text, the login text and the close
 * icon by id under one root view, casting each to its field's type. unbind then nulls the same
 * five fields and forgets the target.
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

public class SellerLoginActivity_ViewBinding implements Unbinder {
    private SellerLoginActivity target;

    @UiThread
    public SellerLoginActivity_ViewBinding(SellerLoginActivity target) {
        // With only the activity given, the window's decor view is the root, so every lookup
        // searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerLoginActivity_ViewBinding(SellerLoginActivity target, View source) {
        this.target = target;

        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
        target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCode'", EditText.class);
        target.mGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mGetVerificationCode'", TextView.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mLoginBtn'", TextView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellerLoginActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneNumber = null;
        target.mVerificationCode = null;
        target.mGetVerificationCode = null;
        target.mLoginBtn = null;
        target.mClose = null;
    }
}
