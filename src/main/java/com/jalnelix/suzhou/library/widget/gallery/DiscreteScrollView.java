/*
 * Horizontal RecyclerView that installs its own horizontal LinearLayoutManager and
 * LinearSnapHelper in the constructor. onLayout derives equal side padding from the first child's
 * width and, once the padding changes, scrolls back to mCurrentPosition. Every scroll step
 * recomputes each visible child's offset from the centre for the transformer. Each return to idle
 * asks the snap helper for the centred view and reports a changed adapter position.
 */
package com.jalnelix.suzhou.library.widget.gallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jalnelix.suzhou.library.widget.gallery.transform.DiscreteScrollItemTransformer;

/**
 * 横向画廊：每次停在一个居中的子项上。
 * It sets its own horizontal layout manager and snap helper. Side padding lets the first and the
 * last item reach the centre (all items are taken to be as wide as the first). The transformer is
 * applied to every visible item on each scroll and layout; the listener is told when a different
 * item comes to rest in the centre, not for the first item of a new adapter.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface CurrentItemChangeListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager mLayoutManager;
    /**
     * onLayout and notifyCurrentItem rely on these two instances, so the layout manager installed
     * in the constructor must stay in place.
     */
    private final LinearSnapHelper mSnapHelper;
    private DiscreteScrollItemTransformer mItemTransformer;
    private CurrentItemChangeListener mCurrentItemChangeListener;
    /**
     * Adapter position last reported, or 0 after setAdapter; onLayout scrolls back to it after
     * changing the padding.
     */
    private int mCurrentPosition = 0;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        // Lets items draw into the side padding, so the padding leaves room for the first and last
        // item to reach the centre instead of clipping them.
        setClipToPadding(false);
        mSnapHelper = new LinearSnapHelper();
        // The snap helper settles each drag or fling with one item centred, which is the state
        // reached at SCROLL_STATE_IDLE below.
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reported only when scrolling stops, so items passing the centre during a fling
                // do not fire the listener.
                if (newState == SCROLL_STATE_IDLE) {
                    notifyCurrentItem();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransform();
            }
        });
    }

    public void setCurrentItemChangeListener(CurrentItemChangeListener l) {
        mCurrentItemChangeListener = l;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mItemTransformer = transformer;
        // Applied at once so visible items take the new transform without waiting for a scroll.
        applyItemTransform();
    }

    /**
     * A new adapter starts at its first item.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        mCurrentPosition = 0;
        // The jump to the first item is applied on the next layout pass.
        scrollToPosition(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            // Half the leftover width, e.g. a 1080px view with 600px items gives 240px per side; a
            // child wider than the view gives 0.
            final int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            // Posting only when the padding differs prevents a loop: the layout after the posted
            // setPadding finds equal padding and does nothing.
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                // Not during this layout pass: the new padding needs a layout of its own.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPadding(side, getPaddingTop(), side, getPaddingBottom());
                        // The padding shifts the items, so the current item is put back in the
                        // first slot, which with this padding is the centre.
                        mLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
                    }
                });
            }
        }
        // Runs on every layout so items added by data changes are transformed without a scroll.
        applyItemTransform();
    }

    /**
     * Position 0 is the centre, 1 one item width to the right, -1 to the left.
     */
    private void applyItemTransform() {
        if (mItemTransformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getWidth();
            // Offset of the child's centre from the view's centre in child widths, e.g. a view
            // centre of 540 and a 600px child centred at 840 give 0.5; a zero width (not yet
            // measured) counts as centred.
            float position = width == 0 ? 0 : ((child.getLeft() + child.getRight()) / 2f - centre) / width;
            mItemTransformer.transformItem(child, position);
        }
    }

    private void notifyCurrentItem() {
        // The child the snap helper would settle on, the one nearest the centre; null when there
        // are no children.
        View centreView = mSnapHelper.findSnapView(mLayoutManager);
        if (centreView == null) {
            return;
        }
        int position = getChildAdapterPosition(centreView);
        // Equal positions are not reported, so settling back on the same item is silent;
        // NO_POSITION is skipped for a view being removed.
        if (position != NO_POSITION && position != mCurrentPosition) {
            mCurrentPosition = position;
            if (mCurrentItemChangeListener != null) {
                mCurrentItemChangeListener.onCurrentItemChanged(getChildViewHolder(centreView), position);
            }
        }
    }
}
