/*
 * Picks one of two Impl strategies by API level when the view is constructed and hands the view
 * itself to that Impl's onInit. Every later setExpandedState call is forwarded to the same Impl,
 * so the view keeps no expanded state of its own.
 */
package com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Expand/collapse arrow of a group row. The animated variant is used from API 21 on, the static one
 * before.
 */
public class ExpandableItemIndicator extends FrameLayout {
    /**
     * Strategy contract: onInit runs once from the constructor with the view passed as thiz, and
     * setExpandedState may then be called any number of times.
     */
    static abstract class Impl {
        public abstract void onInit(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator thiz);

        public abstract void setExpandedState(boolean isExpanded, boolean animate);
    }

    /**
     * Assigned by onInit, which every constructor calls; a subclass that overrides onInit must
     * still assign it, or setExpandedState will throw.
     */
    private Impl mImpl;

    public ExpandableItemIndicator(Context context) {
        super(context);
        onInit(context, null, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit(context, attrs, defStyleAttr);
    }

    protected void onInit(Context context, AttributeSet attrs, int defStyleAttr) {
        // The choice is made once per instance and never changes afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mImpl = new ExpandableItemIndicatorImplAnim();
        } else {
            mImpl = new ExpandableItemIndicatorImplNoAnim();
        }
        mImpl.onInit(context, attrs, defStyleAttr, this);
    }

    /**
     * In this package, bindGroup passes animate false so a recycled row shows its state at once,
     * and tap handlers pass true.
     */
    public void setExpandedState(boolean isExpanded, boolean animate) {
        mImpl.setExpandedState(isExpanded, animate);
    }
}
