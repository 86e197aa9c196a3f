/*
 * Shows the user's avatar. onCreate sets the layout, the back button and the title, and then
 * initView loads the "HeadImage" extra into the portrait view as a URI. The bundled default
 * portrait is shown instead when the extra is absent. Clicks do nothing.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.jalnelix.R;

/**
 * 我的信息: shows the avatar passed in as "HeadImage", or the default portrait when there is none.
 */
public class MineInfoActivity extends KappaBaseActivity {

    private SimpleDraweeView sdvPortrait;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        showBackBtn();
        setTitle("我的信息");
        initView();
    }

    private void initView() {
        // The view is looked up by id without ButterKnife, so it must run after setContentView.
        sdvPortrait = (SimpleDraweeView) findViewById(R.id.sdv_mine_info_portrait);
        // The extra is null before the profile has loaded and may be empty.
        String headImage = getIntent().getStringExtra("HeadImage");
        // isEmpty is true for both null and zero-length text, so Uri.parse only ever receives
        // non-empty text.
        if (TextUtils.isEmpty(headImage)) {
            sdvPortrait.setImageResource(R.mipmap.default_portrait);
        } else {
            sdvPortrait.setImageURI(Uri.parse(headImage));
        }
    }

    /**
     * This is an empty handler; no view in this screen registers a click with it.
     */
    @Override
    public void onClick(View v) {

    }
}
