/*
 * Binds OldUserLoginActivity's account-name input, login text, close icon and new-user link to its
 * layout, and releases them on unbind. Lookups run under the decor view unless the caller supplies
 * a root, and any missing or mistyped view stops binding with an error that names the field.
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

public class OldUserLoginActivity_ViewBinding implements Unbinder {
    private OldUserLoginActivity target;

    @UiThread
    public OldUserLoginActivity_ViewBinding(OldUserLoginActivity target) {
        // The decor view holds the content only after setContentView, so the activity must bind
        // after setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OldUserLoginActivity_ViewBinding(OldUserLoginActivity target, View source) {
        this.target = target;

        target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvEnterToNewUser = Utils.findRequiredViewAsType(source, R.id.tv_enter_to_new_user, "field 'tvEnterToNewUser'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OldUserLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at the check above instead of running
        // twice.
        this.target = null;

        target.etAccountName = null;
        target.tvLogin = null;
        target.ivClose = null;
        target.tvEnterToNewUser = null;
    }
}
