/*
 * Adds shared screen behaviour on top of BaseActivity. It hides the action bar, recolors the
 * status bar every time content is set, and fills in the header, loading and success hooks. The
 * header helpers look up fixed view ids in the current layout, so they work only after
 * setContentView with a layout that contains those views. The progress and success HUDs are built
 * on first use and then reused. exit quits only on a second call within WAIT_TIME, and onResume
 * forces portrait orientation.
 */
package com.jalnelix.suzhou.library.base.activity;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnelix.suzhou.framework.view.activity.BaseActivity;
import com.jalnelix.suzhou.library.R;

public abstract class KappaBaseActivity extends BaseActivity implements View.OnClickListener{

    private ViewGroup mContentView;
    /**
     * Built on the first showLoading call and reused after that, so hideLoading dismisses the same
     * instance.
     */
    private KProgressHUD mProgressHUD;
    /**
     * Built on the first showSuccess call; the delayed dismiss runnable reads this field when it
     * runs.
     */
    private KProgressHUD mSuccessHUD;
    private KProgressHUD mFailedHUD;

    private View mErrorView;
    private View mEmptyView;
    private boolean isShowPhoneLogDialog = false;
    /**
     * The time window in milliseconds for the second exit call. TOUCH_TIME holds the time of the
     * last warning; it starts at 0, so the first call always warns.
     */
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is used without a null check, so the theme must supply a support action bar.
        getSupportActionBar().hide();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload applies the common background color after the content
        // exists, because setStatusBarColor reads the first child of android.R.id.content.
        setStatusBarColor(getResources().getColor(R.color.common_background));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBarColor(getResources().getColor(R.color.common_background));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setStatusBarColor(getResources().getColor(R.color.common_background));
    }


    /**
     * Acts only on API 23 (M) and above; on older versions the call does nothing.
     * LAYOUT_FULLSCREEN lets content draw under the status bar, and fitsSystemWindows on the first
     * content child pads it back below the bar.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void setStatusBarColor(@ColorInt int color) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            StatusBarUtil.setColor(this, color, 0);
            ViewGroup contentView = (ViewGroup) ((ViewGroup) findViewById(
                    android.R.id.content)).getChildAt(0);
            // The child is null when no content has been set yet; in that case only the system UI
            // flags change.
            if (contentView != null) {
                contentView.setFitsSystemWindows(true);
            }
            // 设置浅色状态栏时的界面显示
            if (color == getResources().getColor(R.color.common_background)) {
                // Only the exact common background color gets LIGHT_STATUS_BAR, which gives dark
                // icons. Any other color clears that flag, because the whole flag set is replaced.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 后退按钮
     */
    protected void showBackBtn() {
        showBackBtn(null);
    }


    /**
     * The left slot shows either the back image or the text button. A null listener falls back to
     * finish(), so showBackBtn() closes the activity. btn_left_text and btn_back must exist,
     * because the lookups are used without checks.
     */
    protected void showBackBtn(View.OnClickListener l) {
        TextView leftTxtBtn = (TextView) findViewById(R.id.btn_left_text);
        leftTxtBtn.setVisibility(View.GONE);

        ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
        backBtn.setVisibility(View.VISIBLE);

        if (l != null) {
            backBtn.setOnClickListener(l);
        } else {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    /**
     * 左上角文字按钮
     *
     * @param text
     * @param l
     */
    protected void showLeftTextBtn(String text, View.OnClickListener l) {
        // The reverse of showBackBtn: the back image is hidden and the text button takes its
        // place.
        ImageButton imgBtn = (ImageButton) findViewById(R.id.btn_back);
        imgBtn.setVisibility(View.GONE);

        TextView textLeft = (TextView) findViewById(R.id.btn_left_text);
        textLeft.setVisibility(View.VISIBLE);
        textLeft.setText(text);
        textLeft.setOnClickListener(l);
    }

    /**
     * 右上角文字按钮
     *
     * @param text
     * @param l
     */
    protected void showRightTextBtn(String text, View.OnClickListener l) {

        // Text mode hides both right image buttons. showRightImageBtn and showRightMidBtn hide
        // only the text, so those two image buttons can show together.
        ImageButton btn_right = (ImageButton) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        ImageButton btn_right_mid = (ImageButton) findViewById(R.id.btn_right_mid);
        btn_right_mid.setVisibility(View.GONE);

        TextView textRight = (TextView) findViewById(R.id.btn_right_text);
        textRight.setVisibility(View.VISIBLE);

        textRight.setText(text);
        textRight.setOnClickListener(l);
    }

    /**
     * 右上角文字按钮是否可点击
     *
     * @param clickable
     */
    protected void rightTextClickable(boolean clickable) {
        // Also switches the right slot to text mode, as showRightTextBtn does. Clickable and
        // enabled are always set to the same value.
        ImageButton btn_right = (ImageButton) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        ImageButton btn_right_mid = (ImageButton) findViewById(R.id.btn_right_mid);
        btn_right_mid.setVisibility(View.GONE);

        TextView textRight = (TextView) findViewById(R.id.btn_right_text);
        textRight.setVisibility(View.VISIBLE);
        textRight.setClickable(clickable);
        textRight.setEnabled(clickable);
    }

    /**
     * 右上角图标按钮
     *
     * @param resId
     */
    protected void showRightImageBtn(int resId, View.OnClickListener l) {
        TextView textRight = (TextView) findViewById(R.id.btn_right_text);
        textRight.setVisibility(View.GONE);

        ImageButton imgBtn = (ImageButton) findViewById(R.id.btn_right);
        imgBtn.setVisibility(View.VISIBLE);
        imgBtn.setImageResource(resId);
        imgBtn.setOnClickListener(l);
    }

    protected void showRightMidBtn(int resId, View.OnClickListener l) {
        TextView textRight = (TextView) findViewById(R.id.btn_right_text);
        textRight.setVisibility(View.GONE);

        ImageButton imgBtn = (ImageButton) findViewById(R.id.btn_right_mid);
        imgBtn.setVisibility(View.VISIBLE);
        imgBtn.setImageResource(resId);
        imgBtn.setOnClickListener(l);
    }

    /**
     * 顶部bar布局标题
     *
     * @param title
     */
    protected void setTitle(String title) {
        // This is a new String overload, not an override of Activity.setTitle(CharSequence). A
        // String argument picks this version; a CharSequence argument picks the framework one.
        TextView titleTxt = (TextView) findViewById(R.id.tv_title);
        titleTxt.setText(title);
    }

    /**
     * 显示顶部bar布局
     */
    public void showHeader() {
        // Null-checked, unlike the button helpers, so a layout without rl_title_layout is left
        // unchanged.
        RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.rl_title_layout);
        if(titleLayout != null){
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏顶部bar布局
     */
    public void hideHeader() {
        RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.rl_title_layout);
        if(titleLayout != null){
            titleLayout.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        // Passes a null label on to the labelled overload.
        showLoading(null);
    }

    public void showLoading(String message) {
        // Built once as a cancellable spinner with a dim amount of 0.5. Later calls only update
        // the label and show the same HUD again.
        if (mProgressHUD == null) {
            mProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        mProgressHUD.setLabel(message);
        mProgressHUD.show();
    }

    public void hideLoading() {
        // Does nothing if loading was never shown, and skips the dismiss once the activity is
        // finishing.
        if (mProgressHUD != null && !isFinishing()) {
            mProgressHUD.dismiss();
        }
    }

    public void showSuccess() {
        // A HUD with a transparent window that holds only the icon_right image. It is built once
        // and shown again on later calls.
        if (mSuccessHUD == null) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.icon_right);
            mSuccessHUD = KProgressHUD.create(this).setCustomView(imageView)
                    .setWindowColor(getResources().getColor(android.R.color.transparent));
        }
        mSuccessHUD.show();

        // new Handler() posts to the calling thread's looper. Each call posts its own 1000 ms
        // dismiss, so if it is shown at 0 ms and again at 500 ms, the HUD is hidden at 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mSuccessHUD.dismiss();
                }
            }
        }, 1000);
    }


    protected void exit(){
        // Example: a call at 5000 ms shows the toast and stores 5000. A call at 6500 ms
        // (difference 1500, not over 2000) finishes and ends the process with System.exit(0). A
        // call at 7500 ms instead warns again and stores 7500.
        if(System.currentTimeMillis() - TOUCH_TIME > WAIT_TIME){
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            TOUCH_TIME = System.currentTimeMillis();
        }else{
            finish();
            System.exit(0);

        }
    }
    @Override
    protected void onResume() {
        /*强制竖屏*/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait is requested before super.onResume, and again on every resume, not only at
        // creation.
        super.onResume();
    };

}
