/*
 * Footer for paged lists whose look is driven entirely by a four-value Status. setStatus records
 * the state and toggles the row, the spinner and the text; canLoadMore reads the recorded state
 * back so list code can decide whether to start another page. A new footer starts in GONE, so it
 * shows nothing and allows a load.
 */
package com.jalnelix.suzhou.library.widget.refreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载更多底部：LOADING 显示进度圈和文字，ERROR 和 THE_END 只显示文字，GONE 什么都不显示。
 * A new page may be asked for only when the status is GONE or ERROR.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    /**
     * Set only through setStatus, and never null after construction because the constructor ends
     * with setStatus(GONE).
     */
    private Status mStatus;
    private final LinearLayout mContent;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp in px, used as the vertical padding and, halved, as the gap before the text, e.g.
        // 36px at density 3 with an 18px gap.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setGravity(Gravity.CENTER);
        mContent.setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mContent.addView(mProgressBar);

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setPadding(padding / 2, 0, 0, 0);
        mContent.addView(mTextView);

        // MATCH_PARENT width lets the row's CENTER gravity centre the spinner and text across the
        // list.
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Must follow the creation of the children, since setStatus touches them all.
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mStatus = status;
        // status must be non-null; switching on a null enum throws NullPointerException.
        switch (status) {
            case LOADING:
                // Each visible state makes the row visible again, because GONE may have hidden it.
                mContent.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mTextView.setText("正在加载...");
                break;
            case ERROR:
                mContent.setVisibility(View.VISIBLE);
                // Hidden with GONE rather than INVISIBLE, so the text stays centred without the
                // spinner's space.
                mProgressBar.setVisibility(View.GONE);
                mTextView.setText("加载失败");
                break;
            case THE_END:
                mContent.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mTextView.setText("没有更多了");
                break;
            default:
                // Hides only the inner row; the footer frame keeps its own visibility.
                mContent.setVisibility(View.GONE);
                break;
        }
    }

    public boolean canLoadMore() {
        // False while LOADING, so repeated scroll callbacks do not start a second request, and
        // false after THE_END; ERROR returns true so a later attempt can retry.
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }
}
