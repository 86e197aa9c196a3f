/*
 * Settings screen whose one action is logging off. Tapping the log-off text blanks the stored
 * token, group id and user id, opens the buyer login screen and then closes itself.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.jalnelix.R;

public class SettingActivity extends KappaBaseActivity {

    @BindView(R.id.tv_log_off)
    TextView tvLogOff;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        showBackBtn();
        setTitle(getString(R.string.setting));
        initView();

    }

    private void initView() {
        // The activity is the listener, so taps arrive in onClick below.
        tvLogOff.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_log_off:
                PreferencesUtils.put("token", "");
                PreferencesUtils.put("groupId", "");
                PreferencesUtils.put("userId", "");
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, BuyerLoginActivity.class);
                startActivity(intent);
                // finish destroys this screen, so Back from the login screen does not land on the
                // logged-off settings.
                finish();
                break;
        }
    }
}
