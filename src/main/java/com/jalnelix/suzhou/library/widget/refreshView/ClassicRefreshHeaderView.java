/*
 * Builds its whole view tree in code: a horizontal row with a small spinner and a grey label,
 * centred in the frame. Nothing changes the label after construction, so the header looks the same
 * whenever it is shown.
 */
package com.jalnelix.suzhou.library.widget.refreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新头部：居中显示一个进度圈和文字。
 */
public class ClassicRefreshHeaderView extends FrameLayout {

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        // All constructors lead here, so XML and code creation build the same children.
        super(context, attrs, defStyleAttr);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);

        // progressBarStyleSmall, passed as defStyleAttr, gives the small indeterminate spinner.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(progressBar);

        TextView textView = new TextView(context);
        textView.setText("正在刷新...");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 8dp converted to px by truncation separates the text from the spinner, e.g. 24px at
        // density 3.
        textView.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        content.addView(textView);

        // WRAP_CONTENT with CENTER gravity keeps the row centred both ways however tall the header
        // is made.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
