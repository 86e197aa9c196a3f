/*
 * Links ShoppingTrolleyActivity's select-all text, cart RecyclerView and delete button to its
 * layout, and clears them on unbind. By default the activity's decor view is the root for every id
 * lookup, and a missing or mistyped view stops binding with an error.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnelix.suzhou.jalnelix.R;

public class ShoppingTrolleyActivity_ViewBinding implements Unbinder {
    private ShoppingTrolleyActivity target;

    @UiThread
    public ShoppingTrolleyActivity_ViewBinding(ShoppingTrolleyActivity target) {
        // The layout must already be set, because this searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingTrolleyActivity_ViewBinding(ShoppingTrolleyActivity target, View source) {
        this.target = target;

        // mSelectAll is a TextView, so its select-all state is not a checkbox kept by the view.
        target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", TextView.class);
        target.mShoppingTrolleyList = Utils.findRequiredViewAsType(source, R.id.rv_shopping_trolley, "field 'mShoppingTrolleyList'", RecyclerView.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingTrolleyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind throws, because target is null after the first call.
        this.target = null;

        target.mSelectAll = null;
        target.mShoppingTrolleyList = null;
        target.mBtnDelete = null;
    }
}
