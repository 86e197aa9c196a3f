/*
 * Binds RecyclerViewFragment's list field to the recycler_view id under the root view the fragment
 * supplies, and clears it on unbind. The view must be an IRecyclerView, or binding fails.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalnelix.suzhou.jalnelix.R;

public class RecyclerViewFragment_ViewBinding implements Unbinder {
    private RecyclerViewFragment target;

    @UiThread
    public RecyclerViewFragment_ViewBinding(RecyclerViewFragment target, View source) {
        this.target = target;

        // NewProductFragment binds the same id, so the two fragments can share one list layout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecyclerViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this a repeated unbind throws instead of running again.
        this.target = null;

        target.mRecyclerView = null;
    }
}
