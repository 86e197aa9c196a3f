package com.jalnelix.suzhou.jalnelix.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnelix.suzhou.jalnelix.R;

/**
 * Bottom navigation tab: an icon above a title, with an unread-count bubble laid over the centre
 * of the tab. mTag chooses which selected and unselected icon pair setSelected uses.
 */
public class BottomBarTab extends FrameLayout {
    private Context mContext;

    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;
    private TextView mTvTitle;
    private ImageView mIcon;

    private TextView mTvUnreadCount;

    /**
     * Only 0 to 3 have icon pairs in setSelected. Any other value keeps the icon given to the
     * constructor and only changes the title colour.
     */
    private int mTag;

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title, int tag) {
        this(context, null, icon, title, tag);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int icon, CharSequence title, int tag) {
        this(context, attrs, 0, icon, title, tag);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int icon, CharSequence title, int tag) {
        super(context, attrs, defStyleAttr);
        init(context, icon, title, tag);
    }

    private void init(Context context, int icon, CharSequence title, int tag) {
        mContext = context;
        mTag = tag;

        // Reads the theme's borderless ripple for press feedback. The TypedArray is recycled once
        // the drawable has been read.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable drawable = typedArray.getDrawable(0);
        setBackgroundDrawable(drawable);
        typedArray.recycle();

        LinearLayout lLContainer = new LinearLayout(context);
        lLContainer.setOrientation(LinearLayout.VERTICAL);
        lLContainer.setGravity(Gravity.CENTER);
        LayoutParams paramsContainer = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsContainer.gravity = Gravity.CENTER;
        lLContainer.setLayoutParams(paramsContainer);

        mIcon = new ImageView(context);
        // 20dp square icon, for example 40px at density 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        mIcon.setImageResource(icon);
        mIcon.setLayoutParams(params);
        lLContainer.addView(mIcon);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsTv.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTvTitle.setTextSize(12);
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray));
        mTvTitle.setLayoutParams(paramsTv);
        lLContainer.addView(mTvTitle);

        addView(lLContainer);

        int min = dip2px(context, 20);
        int padding = dip2px(context, 5);

        mTvUnreadCount = new TextView(context);
        mTvUnreadCount.setBackgroundResource(R.drawable.bg_msg_bubble);
        mTvUnreadCount.setMinWidth(min);
        mTvUnreadCount.setTextColor(Color.WHITE);
        mTvUnreadCount.setPadding(padding, 0, padding, 0);
        mTvUnreadCount.setGravity(Gravity.CENTER);

        // Height and min width are both 20dp, so a one-digit count shows as a round bubble. The
        // 17dp left and 14dp bottom margins push it from the centre toward the icon's top-right.
        LayoutParams tvUnReadParams = new LayoutParams(LayoutParams.WRAP_CONTENT, min);
        tvUnReadParams.gravity = Gravity.CENTER;
        tvUnReadParams.leftMargin = dip2px(context, 17);
        tvUnReadParams.bottomMargin = dip2px(context, 14);
        mTvUnreadCount.setLayoutParams(tvUnReadParams);

        // Hidden until setUnreadCount gets a positive value.
        mTvUnreadCount.setVisibility(View.GONE);
        addView(mTvUnreadCount);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            if (mTag == 0){
                mIcon.setImageResource(R.mipmap.icon_home_selected);
            }else if (mTag == 1){
                mIcon.setImageResource(R.mipmap.icon_categories_selected);
            }else if (mTag == 2){
                mIcon.setImageResource(R.mipmap.icon_store_selected);
            }else if (mTag == 3){
                mIcon.setImageResource(R.mipmap.icon_profile_selected);
            }
            mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.yellow_text));

        } else {
            if (mTag == 0){
                mIcon.setImageResource(R.mipmap.icon_home);
            }else if (mTag == 1){
                mIcon.setImageResource(R.mipmap.icon_categories);
            }else if (mTag == 2){
                mIcon.setImageResource(R.mipmap.icon_store);
            }else if (mTag == 3){
                mIcon.setImageResource(R.mipmap.icon_profile);
            }
            mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.gray));
        }
    }


    /**
     * Position 0 selects itself here. Other positions are not deselected, so the caller handles
     * the other tabs.
     */
    public void setTabPosition(int position) {
        mTabPosition = position;

        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    /**
     * 设置未读数
     */
    public void setUnreadCount(int num) {
        // Zero or negative stores "0" and hides the bubble, so getUnreadCount then returns 0.
        if (num <= 0)  {
            mTvUnreadCount.setText(String.valueOf(0));
            mTvUnreadCount.setVisibility(View.GONE);
        }
        else  {
            mTvUnreadCount.setVisibility(View.VISIBLE);

            // The display is capped, for example 150 shows "99+".
            if (num > 99) {
                mTvUnreadCount.setText("99+");
            } else {
                mTvUnreadCount.setText(String.valueOf(num));
            }
        }
    }

    /**
     * Reads the count back from the bubble text. "99+" returns 99, so counts above 99 come back as
     * 99, and text that fails to parse gives 0.
     */
    public int getUnreadCount() {
        int unreadNum = 0;
        if (!TextUtils.isEmpty(mTvUnreadCount.getText())) {
            if (mTvUnreadCount.getText().toString().equals("99+")) {
                unreadNum = 99;
            } else {
                try {
                    unreadNum = Integer.valueOf(mTvUnreadCount.getText().toString());
                } catch (Exception e) {
                }
            }
        }
        return unreadNum;
    }

    /**
     * The cast truncates, for example 17dp at density 1.5 is 25.5, which becomes 25px.
     */
    private int dip2px(Context context, float num) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, context.getResources().getDisplayMetrics());
    }

}
