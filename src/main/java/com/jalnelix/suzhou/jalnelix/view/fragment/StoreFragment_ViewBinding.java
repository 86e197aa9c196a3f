/*
 * Fills the recycler view, login layout and login text fields of StoreFragment from the inflated
 * view when it is created, and sets them back to null on unbind. ButterKnife.bind in onCreateView
 * creates it. The header views are not included, because initView finds those by hand.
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

public class StoreFragment_ViewBinding implements Unbinder {
    private StoreFragment target;

    @UiThread
    public StoreFragment_ViewBinding(StoreFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the view or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'mRecyclerView'", IRecyclerView.class);
        target.rlLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_login_layout, "field 'rlLoginLayout'", RelativeLayout.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_pls_login, "field 'tvLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFragment target = this.target;
        // Unbinding a second time fails here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.rlLoginLayout = null;
        target.tvLogin = null;
    }
}
