/*
 * Binds a phone number to an existing account and logs in with it. The account arrives as an
 * intent extra. Clicks on the get-code, bind-and-login and close views all go to onClick, which
 * checks the inputs before calling oldAccountGetMessage or login. Both requests report their
 * outcome as toasts chosen by the response rt code. Only a successful login stores the session in
 * preferences and opens MainActivity.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.PhoneFormatCheckUtils;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.GetMessageBean;
import com.jalnelix.suzhou.jalnelix.bean.LoginBean;
import com.jalnelix.suzhou.jalnelix.network.LoginNetWork;

/**
 * @Description:老用户绑定手机号
 */
public class BindPhoneActivity extends KappaBaseActivity {

    @BindView(R.id.et_bind_phone_number)
    EditText etBindPhone;

    @BindView(R.id.tv_get_bind_verification_code)
    TextView tvGetVerificationCode;

    @BindView(R.id.tv_bind_and_login)
    TextView tvBindAndLogin;

    @BindView(R.id.et_bind_verification_code)
    EditText etBindVerification;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Sent together with the phone number and code in login; null if the intent has no "account"
     * extra.
     */
    private String mAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Fields must be bound before initView registers listeners on them.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        mAccount = getIntent().getStringExtra("account");
    }

    private void initView() {
        // 获取验证码事件
        tvGetVerificationCode.setOnClickListener(this);
        // 绑定并登陆事件
        tvBindAndLogin.setOnClickListener(this);
        // All three views share this activity as their listener, so onClick tells them apart by
        // view id.
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A code is requested only for a non-empty number that passes isChinaPhoneLegal; the
            // empty check runs first so the two cases show different messages.
            case R.id.tv_get_bind_verification_code:
                // 如果手机号是空的
                if (TextUtils.isEmpty(etBindPhone.getText().toString())) {
                    showToast(getString(R.string.pls_enter_phone_number));
                    // 如果格式不正确的手机号
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etBindPhone.getText().toString())) {
                    showToast(getString(R.string.wrong_phone_number));
                } else {
                    oldAccountGetMessage();
                }
                break;
            case R.id.tv_bind_and_login:
                // Checks run in this order: both empty asks for the phone, then an empty code asks
                // for the code, then an empty phone asks for the phone. For example, a filled
                // phone with no code stops at the second branch, and a filled code with no phone
                // reaches the third.
                if (TextUtils.isEmpty(etBindPhone.getText().toString()) && TextUtils.isEmpty(etBindVerification.getText().toString())) {
                    showToast(R.string.pls_enter_phone_number);
                    // 未输入验证码
                } else if (TextUtils.isEmpty(etBindVerification.getText().toString())) {
                    showToast(R.string.enter_verification_code);
                    // 账号为空
                } else if (TextUtils.isEmpty(etBindPhone.getText().toString())) {
                    showToast(R.string.pls_enter_phone_number);
                } else {
                    login();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * 获取老用户验证码
     */
    private void oldAccountGetMessage() {
        // The number is read from the field again here, right after onClick validated it.
        LoginNetWork.OldAccountGetVerificationCode(etBindPhone.getText().toString(), new SuccessCallBack<GetMessageBean>() {
            @Override
            public void onSuccess(GetMessageBean response) {
                // Only SUC_CODE confirms that a code was sent; the known failure codes map to
                // their own messages.
                if (response.getRt() == StatusCodeConstant.SUC_CODE) {
                    showToast(getString(R.string.verification_send_success));
                } else if (response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NOT_FOUND){
                    showToast(getString(R.string.cant_find_account));
                } else if (response.getRt() == StatusCodeConstant.GM_ACCOUNT_EXIST) {
                    showToast(getString(R.string.account_already_exist));
                } else if (response.getRt() == StatusCodeConstant.GM_ACCOUNT_EXIST) {
                    showToast(getString(R.string.account_already_exist));
                } else {
                    // Any other rt shows the server's error message, cast to String.
                    showToast((String) response.getErrorMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast("网络错误");
            }
        });
    }

    /**
     * 绑定信息并登录
     */
    private void login() {
        // Sends the phone number, the account from the intent and the entered code together.
        LoginNetWork.BindAndLogin(etBindPhone.getText().toString(), mAccount, etBindVerification.getText().toString(),
                new SuccessCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                Log.e("LoginResponse", "rt=" + response.getRt());
                // Token and group id are read before rt is checked, but they are used only on
                // success.
                String token = response.getToken();
                // Concatenating with "" turns the group id into the text that is stored in
                // preferences.
                String groupId = response.getGroupId() + "";
                // An rt that matches none of these branches shows no message and leaves the screen
                // as it is.
                if (response.getRt() == StatusCodeConstant.MGR_MESSAGECODE_WRONG) {
                    showToast(getString(R.string.message_code_wrong));
                } else if (response.getRt() == StatusCodeConstant.VERIFICATION_CODE_LOSE_EFFICACY) {
                    showToast(getString(R.string.verification_code_lose_efficacy));
                } else if (response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NOT_FOUND){
                    showToast(getString(R.string.cant_find_info));
                } else if (response.getRt() == StatusCodeConstant.GM_ACCOUNT_EXIST) {
                    showToast(getString(R.string.account_already_exist));
                }else if (response.getRt() == StatusCodeConstant.SUC_CODE) {
                        // On success the phone, token, group id and a page number of "1" are
                        // written to preferences, and the response is saved before MainActivity
                        // starts.
                        PreferencesUtils.put("user_phone", etBindPhone.getText().toString());
                        PreferencesUtils.put("token", token);
                        PreferencesUtils.put("groupId", groupId);
                        PreferencesUtils.put("PageNo", "1");
                        response.save();
                        Intent intent = new Intent();
                        intent.setClass(BindPhoneActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so going back does not return to the
                        // binding form.
                        finish();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast("网络错误");
            }
        });
    }
}
