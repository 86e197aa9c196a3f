/*
 * Expand/collapse arrow for ExpandableItemIndicator that can animate. onInit inflates the
 * indicator layout into the host view and keeps its image view. setExpandedState either plays a
 * transition drawable toward the new state or sets a static arrow directly.
 */
package com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnelix.suzhou.jalnelix.R;

/**
 * Restricted to Lollipop and later through the annotation.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ExpandableItemIndicatorImplAnim extends ExpandableItemIndicator.Impl {
    private AppCompatImageView mImageView;

    @Override
    public void onInit(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator thiz) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View rootView = inflater.inflate(R.layout.widget_expandable_item_indicator, thiz, true);

        mImageView = (AppCompatImageView) rootView.findViewById(R.id.image_view);
    }

    @Override
    public void setExpandedState(boolean isExpanded, boolean animate) {
        // With animation, the chosen drawable runs from the old arrow to the new one; for example,
        // expanding uses the more-to-less transition.
        if (animate) {
            int resId;

            if (isExpanded) {
                resId = R.drawable.ic_expand_more_to_expand_less;
            } else {
                resId = R.drawable.ic_expand_less_to_expand_more;
            }

            mImageView.setImageResource(resId);

            final Drawable d = mImageView.getDrawable();

            ((Animatable) d).start();
        } else {
            // Without animation the final arrow is set at once: the less arrow when expanded, the
            // more arrow when collapsed.
            int resId;

            if (isExpanded) {
                resId = R.drawable.ic_expand_less;
            } else {
                resId = R.drawable.ic_expand_more;
            }

            mImageView.setImageResource(resId);
        }
    }

}
