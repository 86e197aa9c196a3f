/*
 * Connects AllNewProductReleaseActivity's recycler field to the irv_list view and clears it again
 * on unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches the given view.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalnelix.suzhou.jalnelix.R;

public class AllNewProductReleaseActivity_ViewBinding  implements Unbinder {
    private AllNewProductReleaseActivity target;

    @UiThread
    public AllNewProductReleaseActivity_ViewBinding(AllNewProductReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllNewProductReleaseActivity_ViewBinding(AllNewProductReleaseActivity target, View source) {
        this.target = target;

        // Fails if irv_list is absent from the layout or is not an IRecyclerView.
        target.mRecyclerView  = Utils.findRequiredViewAsType(source, R.id.irv_list, "field 'mRecyclerView'", IRecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AllNewProductReleaseActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
        this.target = null;

        target.mRecyclerView  = null;
    }

}
