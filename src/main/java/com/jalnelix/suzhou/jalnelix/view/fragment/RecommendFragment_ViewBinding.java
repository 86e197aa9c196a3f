/*
 * Binds RecommendFragment's two lists and its loading spinner to its layout, and nulls all three
 * on unbind. All lookups run under the root view the fragment supplies, and each view must exist
 * with the stated type.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jalnelix.suzhou.jalnelix.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        // The main list comes from irv_recommend and the second list from irv_recommend_load. Both
        // are required in the layout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_recommend, "field 'mRecyclerView'", IRecyclerView.class);
        // This spinner uses the same spin_kit id as ClassifyFragment's, so each layout needs its
        // own view with that id.
        target.skvLoad = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'skvLoad'", SpinKitView.class);
        target.mRecyclerViewLoad = Utils.findRequiredViewAsType(source, R.id.irv_recommend_load, "field 'mRecyclerViewLoad'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a second call throw at the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.skvLoad = null;
        target.mRecyclerViewLoad = null;
    }
}
