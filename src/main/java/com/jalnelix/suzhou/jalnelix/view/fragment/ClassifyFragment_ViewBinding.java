/*
 * Binds ClassifyFragment's loading spinner to the spin_kit view in its layout, and nulls it on
 * unbind. Only the two-argument form exists, so the fragment must pass in its inflated root view.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jalnelix.suzhou.jalnelix.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
    private ClassifyFragment target;

    @UiThread
    public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
        this.target = target;

        // The field is named sdvLoad but holds a SpinKitView.
        target.sdvLoad = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'sdvLoad'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyFragment target = this.target;
        // A second unbind throws rather than nulling the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvLoad = null;
    }
}
