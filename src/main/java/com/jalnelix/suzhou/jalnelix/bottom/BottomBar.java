/*
 * Lays out the tabs added through addItem and tracks the current one by index. Each tab's click
 * handler compares that tab's position with mCurrentPosition. It then either reports a reselect or
 * swaps the selection and notifies the listener. Tabs must all be added through addItem, since
 * their positions are the list indexes at add time.
 */
package com.jalnelix.suzhou.jalnelix.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: a horizontal row of BottomBarTab items of equal width. Tab 0 starts
 * selected; a click on another tab selects it and deselects the previous one.
 */
public class BottomBar extends LinearLayout {
    /**
     * The index in this list equals each tab's position, which the click handler uses to find the
     * previously selected tab.
     */
    private List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0 before any tab exists. The handler's mTabs.get(prePosition) relies on tab 0
     * being present, which holds whenever a tab can be clicked.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Adds the tab at the next position and returns this bar, so calls can be chained.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the tab at click time, so the handler uses whatever setTabPosition
                // last stored.
                int position = tab.getTabPosition();
                // A click on the current tab changes no state and only reports onTabReselected.
                if (position == mCurrentPosition) {
                    if (mListener != null) {
                        mListener.onTabReselected(position);
                    }
                    return;
                }
                int prePosition = mCurrentPosition;
                // Selects the new tab before deselecting the old one. With tabs 0 to 2 and tab 0
                // current, a click on tab 2 selects 2, deselects 0 and sets mCurrentPosition to 2.
                tab.setSelected(true);
                mTabs.get(prePosition).setSelected(false);
                mCurrentPosition = position;
                if (mListener != null) {
                    // Called after the state update, so the listener already sees the new current
                    // index. Moving from 0 to 2 gives onTabSelected(2, 0) and then
                    // onTabUnselected(0).
                    mListener.onTabSelected(position, prePosition);
                    mListener.onTabUnselected(prePosition);
                }
            }
        });
        // The position is the count before adding: the first tab gets 0, the second 1, and so on.
        tab.setTabPosition(mTabs.size());
        // Zero width with weight 1 makes LinearLayout split the row evenly. For example, four tabs
        // in 1080 px get 270 px each.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        addView(tab);
        return this;
    }

    /**
     * Passing null removes the callbacks. Clicks still change the selection.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
