/*
 * Binds NewProductFragment's list field to the recycler_view id in its layout, and nulls it on
 * unbind. The fragment must pass its inflated root, because there is no constructor that starts
 * from a window.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalnelix.suzhou.jalnelix.R;

public class NewProductFragment_ViewBinding implements Unbinder {
    private NewProductFragment target;

    @UiThread
    public NewProductFragment_ViewBinding(NewProductFragment target, View source) {
        this.target = target;

        // The view must be an IRecyclerView, not a plain RecyclerView, or the cast check fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind throws, because target was cleared on the first call.
        this.target = null;

        target.mRecyclerView = null;
    }
}
