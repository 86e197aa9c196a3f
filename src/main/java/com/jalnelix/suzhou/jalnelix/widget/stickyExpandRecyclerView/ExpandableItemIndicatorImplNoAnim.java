/*
 * Expand/collapse arrow for ExpandableItemIndicator that never animates. onInit inflates the
 * indicator layout into the host view and keeps its image view, and setExpandedState swaps the
 * static arrow.
 */
package com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnelix.suzhou.jalnelix.R;

class ExpandableItemIndicatorImplNoAnim extends ExpandableItemIndicator.Impl {
    private AppCompatImageView mImageView;

    @Override
    public void onInit(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator thiz) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View rootView = inflater.inflate(R.layout.widget_expandable_item_indicator, thiz, true);

        mImageView = (AppCompatImageView) rootView.findViewById(R.id.image_view);
    }

    /**
     * animate is ignored, so expanded always shows the less arrow and collapsed the more arrow.
     */
    @Override
    public void setExpandedState(boolean isExpanded, boolean animate) {
        int resId;

        if (isExpanded) {
            resId = R.drawable.ic_expand_less;
        } else {
            resId = R.drawable.ic_expand_more;
        }

        mImageView.setImageResource(resId);
    }
}
