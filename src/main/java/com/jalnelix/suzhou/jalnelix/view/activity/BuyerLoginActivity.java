/*
 * Signs a buyer in with a phone number and a verification code, and skips the form when a token is
 * already stored. onCreate binds the views through ButterKnife and then calls initView. initView
 * either jumps to MainActivity or routes every view's clicks to onClick and pre-fills the last
 * saved phone number. onClick checks the inputs and calls getVerificationCode or login; each sends
 * a LoginNetWork request and maps the response's rt code to a toast or a screen change. A
 * successful login writes the token, phone, group id and a page number to PreferencesUtils, and
 * initView's token check reads them on the next launch.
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

import com.google.gson.Gson;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.GetMessageBean;
import com.jalnelix.suzhou.jalnelix.bean.LoginBean;
import com.jalnelix.suzhou.jalnelix.network.LoginNetWork;

/**
 * The class declares no listener interface, yet every bound view registers it with
 * setOnClickListener(this), so the base activity must be the View.OnClickListener; onClick
 * overrides that handler.
 */
public class BuyerLoginActivity extends KappaBaseActivity {
    /**
     * The five view fields are assigned by ButterKnife.bind through
     * BuyerLoginActivity_ViewBinding. They must stay non-private so that class can write them.
     */
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView mGetVerificationCode;
    @BindView(R.id.tv_login)
    TextView mLoginBtn;
    @BindView(R.id.iv_close)
    ImageView mClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_login);
        // Binding must come before initView, which dereferences every bound field and would
        // otherwise hit null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A token is stored only by a successful login below. When none is stored, the default
        // makes TextUtils.isEmpty true and the form is shown.
        String token = (String) PreferencesUtils.get("token", "");
        if (!TextUtils.isEmpty(token)) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        // Registering the EditTexts too lets onClick re-show their cursors when they are tapped.
        mClose.setOnClickListener(this);
        mPhoneNumber.setOnClickListener(this);
        mVerificationCode.setOnClickListener(this);
        mGetVerificationCode.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        // Restores the phone number saved by the last successful login, so the user only has to
        // request and enter a new code.
        String userPhone = (String) PreferencesUtils.get("user_phone", "");
        mPhoneNumber.setText(userPhone);
    }

    private void getVerificationCode() {
        // Sends the phone field text, which onClick has already checked is non-empty. A response
        // for an account without a bound phone opens BindPhoneActivity with the typed value as the
        // "account" extra, while this screen stays open underneath. Any rt not listed shows the
        // server's own error message.
        LoginNetWork.GetVerificationCode(mPhoneNumber.getText().toString(), new SuccessCallBack<GetMessageBean>() {
            @Override
            public void onSuccess(GetMessageBean response) {
                Log.e("getVerificationCode", new Gson().toJson(response));
                if (response.getRt() == StatusCodeConstant.SUC_CODE) {
                    showToast(getString(R.string.verification_send_success));
                } else if (response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NOT_FOUND) {
                    showToast(getString(R.string.cant_find_account));
                } else if (response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NOT_PHONENUMBER) {
                    Intent intent = new Intent();
                    intent.putExtra("account", mPhoneNumber.getText().toString());
                    intent.setClass(BuyerLoginActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                    showToast(getString(R.string.pls_bind_phone));
                } else {
                    showToast((String) response.getErrorMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Every transport failure shows the same fixed network-error text, whatever the
                // cause.
                showToast("网络错误");
            }
        });
    }

    private void login() {
        // tel is final because the anonymous callback reads it later to store it as user_phone.
        final String tel = mPhoneNumber.getText().toString();
        String msgCode = mVerificationCode.getText().toString();
        LoginNetWork.Login(tel, msgCode, new SuccessCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                Log.e("LoginResponse", "rt: " + response.getRt());
                String token = response.getToken();
                // Concatenation turns the group id into text for a string preference; for example,
                // 7 becomes "7".
                String groupId = "" + response.getGroupId() + "";
                // Each known failure code has its own message. An rt that matches none of these
                // branches or SUC_CODE shows nothing.
                if (response.getRt() == StatusCodeConstant.MGR_MESSAGECODE_WRONG) {
                    showToast(getString(R.string.message_code_wrong));
                } else if (response.getRt() == StatusCodeConstant.VERIFICATION_CODE_LOSE_EFFICACY) {
                    showToast(getString(R.string.verification_code_lose_efficacy));
                } else if (response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NOT_FOUND) {
                    showToast(getString(R.string.cant_find_info));
                } else if (response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NO_INVITER) {
                    showToast(getString(R.string.no_account_invite));
                } else if (response.getRt() == StatusCodeConstant.SUC_CODE) {
                    // The preferences are written before MainActivity starts, so both the next
                    // screen and the next launch of this one see the new token; PageNo is reset to
                    // "1".
                    PreferencesUtils.put("user_phone", tel);
                    PreferencesUtils.put("token", token);
                    PreferencesUtils.put("groupId", groupId);
                    PreferencesUtils.put("PageNo", "1");
                    response.save();
                    Intent intent = new Intent();
                    intent.setClass(BuyerLoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast("网络错误");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id works because initView registered this activity on each of these
        // views.
        switch (view.getId()) {
            case R.id.et_phone_number:
                mPhoneNumber.setCursorVisible(true);
                break;
            case R.id.et_verification_code:
                mVerificationCode.setCursorVisible(true);
                break;
            case R.id.tv_get_verification_code:
                // Only emptiness is checked here; the server reports other problems through its rt
                // codes.
                if (!TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                    getVerificationCode();
                } else {
                    showToast(R.string.pls_enter_phone_number);
                }
                break;
            case R.id.tv_login:
                // When both fields are empty the phone prompt wins. When one field is missing,
                // that field gets its own prompt; for example, a phone with an empty code shows
                // the enter-code message.
                if (!TextUtils.isEmpty(mVerificationCode.getText().toString())
                        && !TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                    login();
                } else if (TextUtils.isEmpty(mVerificationCode.getText().toString())
                        && TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                    showToast(R.string.pls_enter_phone_number);

                } else if (TextUtils.isEmpty(mVerificationCode.getText().toString())) {
                    showToast(R.string.enter_verification_code);
                } else if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                    showToast(R.string.pls_enter_phone_number);
                }
                break;
            case R.id.iv_close:
                // Closing opens MainActivity and then finishes, so this screen leaves the back
                // stack in either case.
                Intent intent = new Intent();
                intent.setClass(BuyerLoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
