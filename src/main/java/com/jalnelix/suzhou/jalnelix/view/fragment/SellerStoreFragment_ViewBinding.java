/*
 * Connects the three annotated fields of SellerStoreFragment to views in its inflated layout and
 * clears them again on unbind.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalnelix.suzhou.jalnelix.R;

public class SellerStoreFragment_ViewBinding implements Unbinder {
  private SellerStoreFragment target;

  @UiThread
  public SellerStoreFragment_ViewBinding(SellerStoreFragment target, View source) {
    // Keeps the fragment so unbind can clear its fields; each required lookup fails if the layout
    // lacks the id or the view has another type.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'mRecyclerView'", IRecyclerView.class);
    target.rlLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_login_layout, "field 'rlLoginLayout'", RelativeLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_pls_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerStoreFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlLoginLayout = null;
    target.tvLogin = null;
  }
}
