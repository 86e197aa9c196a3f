/*
 * Reserves space after each RecyclerView item in getItemOffsets and paints the divider drawable
 * into that space in onDraw. Both methods read the same orientation and drawable, so the gap and
 * the painted area match. The drawable may be set after construction; it is read on every call.
 */
package com.jalnelix.suzhou.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable after every item: below it in a vertical list (orientation 1), to its
 * right in a horizontal one (orientation 0). Its intrinsic height (width) is the gap. Without a
 * drawable nothing is drawn.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private Drawable mDivider;

    /**
     * The context is not used; only the orientation is kept.
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than LinearLayoutManager.VERTICAL is treated as horizontal.
        mOrientation = orientation;
    }

    public void setDividerDrawable(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only attached children are decorated, so dividers follow what is on screen, the last
        // item included.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts at the child's bottom edge plus its margin and follows translationY, so
                // the divider moves with items during add and remove animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list width inside its padding, with the drawable's intrinsic height as
                // its thickness.
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                // The horizontal case mirrors this: it starts at the right edge plus margin,
                // follows translationX and spans the height inside the padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            // Zero offsets when there is no drawable, so the list has no gaps.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // A drawable without an intrinsic size reports -1 here, which leaves no usable gap.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
