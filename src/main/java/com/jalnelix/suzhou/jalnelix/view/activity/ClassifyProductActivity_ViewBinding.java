/*
 * Resolves the single bound field of ClassifyProductActivity when ButterKnife.bind(this) runs, and
 * sets it back to null on unbind.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalnelix.suzhou.jalnelix.R;

public class ClassifyProductActivity_ViewBinding implements Unbinder {
    private ClassifyProductActivity target;

    @UiThread
    public ClassifyProductActivity_ViewBinding(ClassifyProductActivity target) {
        // The lookup starts at the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyProductActivity_ViewBinding(ClassifyProductActivity target, View source) {
        this.target = target;

        // Throws, naming mRecyclerView, if the layout lacks that id or the view there is not an
        // IRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_classify_product, "field 'mRecyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyProductActivity target = this.target;
        // A second call to unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
