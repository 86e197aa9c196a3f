/*
 * Base fragment on the Fragmentation library's SupportFragment that inflates a layout resource
 * chosen by the subclass and declares View.OnClickListener, leaving onClick to subclasses.
 */
package com.jalnelix.suzhou.library.base.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base for the tab and list fragments; the fragment itself is the click listener of its views.
 */
public abstract class KappaBaseFragment extends SupportFragment implements View.OnClickListener {

    /**
     * Layout inflated by the default onCreateView; 0 when the subclass inflates its own view.
     */
    @LayoutRes
    protected abstract int getFragmentLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getFragmentLayout is called twice, so it must return the same value each time. A nonzero
        // id is inflated without attaching to container, because the fragment manager adds the
        // returned view itself.
        if (getFragmentLayout() != 0) {
            return inflater.inflate(getFragmentLayout(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
