/*
 * Base activity built on the Fragmentation library's SupportActivity. It declares header, loading,
 * error-page and success/failure hooks with empty bodies for subclasses to override, and it has
 * working toast helpers. The toast overloads without a duration pass Toast.LENGTH_LONG to the
 * two-argument forms.
 */
package com.jalnelix.suzhou.framework.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void injectViews() {
        ButterKnife.bind(this);
    }

    /**
     * 隐藏顶部bar布局
     */
    public void hideHeader() {

    }

    /**
     * 显示顶部bar布局
     */
    public void showHeader() {

    }

    /**
     * 显示异常状态页面
     *
     * @param resId 显示的资源
     */
    public void showErrorView(int resId, View.OnClickListener onClickListener) {

    }

    /**
     * 显示异常状态页面
     */
    public void showErrorView(View.OnClickListener onClickListener) {

    }

    /**
     * An empty hook that does nothing unless a subclass overrides it. KappaBaseActivity overrides
     * the loading and success hooks but not showFailed or the error views.
     */
    public void showLoading() {

    }

    public void showLoading(String message) {

    }

    public void hideLoading() {

    }

    public void showSuccess() {

    }

    public void showFailed() {

    }



    /**
     * The resource id is turned into text with getString before the toast is built, so an unknown
     * id fails here rather than inside Toast.
     */
    public void showToast(int resId, int duration) {
        Toast.makeText(this, getResources().getString(resId), duration).show();
    }

    public void showToast(CharSequence text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    public void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public void showToast(int resId) {
        showToast(resId, Toast.LENGTH_LONG);
    }
}
