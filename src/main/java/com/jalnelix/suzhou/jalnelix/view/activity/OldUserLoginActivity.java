/*
 * Logs in an existing user by account name, stores the session, then opens MainActivity. Tapping
 * login with non-empty text calls LoginNetWork.Login with the name and "1". On the success code it
 * stores the token and groupId, saves the response bean and starts a separate account-info request
 * that records userId. The close and new-user buttons go to MainActivity or BuyerLoginActivity and
 * finish this screen.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.LoginBean;
import com.jalnelix.suzhou.jalnelix.network.LoginNetWork;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OldUserLoginActivity extends KappaBaseActivity {

    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_enter_to_new_user)
    TextView tvEnterToNewUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_user_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity itself is the click listener; onClick tells the three views apart by id.
        ivClose.setOnClickListener(this);
        tvEnterToNewUser.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                Intent intent = new Intent();
                intent.setClass(OldUserLoginActivity.this, MainActivity.class);
                OldUserLoginActivity.this.startActivity(intent);
                OldUserLoginActivity.this.finish();
                break;
            case R.id.tv_enter_to_new_user:
                Intent toNew = new Intent();
                toNew.setClass(OldUserLoginActivity.this, BuyerLoginActivity.class);
                OldUserLoginActivity.this.startActivity(toNew);
                OldUserLoginActivity.this.finish();
                break;
            case R.id.tv_login:
                // Empty input only shows a prompt and sends no request. Text made of spaces is not
                // empty and is sent as it is.
                if (!TextUtils.isEmpty(etAccountName.getText().toString())) {
                    login();
                } else {
                    showToast(getString(R.string.enter_account_name));
                }

                break;
        }

    }

    private void login() {
        String name = etAccountName.getText().toString();
        LoginNetWork.Login(name, "1", new SuccessCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                // Only these two result codes are handled; with any other rt the screen stays open
                // and shows nothing.
                if (response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NOT_FOUND) {
                    //帐号不可用或者不存在
                    showToast(getString(R.string.cant_find_info));
                } else if (response.getRt() == StatusCodeConstant.SUC_CODE) {
                    String token = response.getToken();
                    // groupId is stored as text under the key MainActivity reads to choose buyer
                    // or seller tabs, so it must be written before MainActivity starts.
                    String groupId = "" + response.getGroupId();
                    PreferencesUtils.put("token", token);
                    PreferencesUtils.put("groupId", groupId);
                    response.save();
                    // Runs asynchronously: MainActivity starts right away, so userId may not be
                    // stored yet when it opens.
                    initMineInfo(token);
                    Intent intent = new Intent();
                    intent.setClass(OldUserLoginActivity.this, MainActivity.class);
                    OldUserLoginActivity.this.startActivity(intent);
                    OldUserLoginActivity.this.finish();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast("网络错误");
            }
        });
    }


    //保存个人信息
    private void initMineInfo(String token) {
        String url = "https://shop.example/v1/queryAccountInfo";
        // Fetches the account by token.
        OkHttpUtils.get()
                .url(url)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                        // Expects a JSON object whose data object has an id, which is stored as a
                        // string under userId.
                        String userId = jsonObject.get("data").getAsJsonObject().get("id").getAsString();
                        PreferencesUtils.put("userId", userId);
                    }

                });
    }

}
