/*
 * Binds the invitation-code input, the close icon and the enter-shop button of
 * InvitationCodeActivity, and clears them on unbind. Binding goes through the activity's decor
 * view unless the caller supplies a root view.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnelix.suzhou.jalnelix.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
    private InvitationCodeActivity target;

    @UiThread
    public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
        // This delegates to the two-argument constructor, so the lookups and errors are the same
        // for both forms.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target, View source) {
        this.target = target;

        target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.btnEnterShop = Utils.findRequiredViewAsType(source, R.id.btn_enter_shop, "field 'btnEnterShop'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationCodeActivity target = this.target;
        // Unbinding twice throws, because the target reference is already null after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInvitationCode = null;
        target.ivClose = null;
        target.btnEnterShop = null;
    }
}
