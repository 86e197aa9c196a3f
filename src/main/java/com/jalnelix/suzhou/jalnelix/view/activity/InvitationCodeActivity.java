/*
 * Collects an invitation code for the phone number passed in the "phoneNumber" extra and submits
 * it with LoginNetWork.SetInviteCode. onClick copies the field into mInvitationCode and then calls
 * enterShop. enterShop sends the code and closes the screen only when rt is SUC_CODE; any other
 * result shows a toast and leaves the screen open for another try.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.InvitationCodeBean;
import com.jalnelix.suzhou.jalnelix.network.LoginNetWork;

public class InvitationCodeActivity extends KappaBaseActivity {
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_enter_shop)
    Button btnEnterShop;
    private String mPhoneNumber;
    private String mInvitationCode;
    private String mVerificationCode;
    private String mGroupId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
        initBundle();
        initView();
    }

    private void initBundle() {
        // Null when the caller did not supply the extra; it is sent unchanged.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
    }

    private void initView() {
        ivClose.setOnClickListener(this);
        btnEnterShop.setOnClickListener(this);
    }

    private void enterShop() {
        // mInvitationCode must already be set, which onClick does just before calling here.
        LoginNetWork.SetInviteCode(mPhoneNumber, mInvitationCode, new SuccessCallBack<InvitationCodeBean>() {
            @Override
            public void onSuccess(InvitationCodeBean response) {
                Log.e("InvitationCodeBean", new Gson().toJson(response));
                if (response.getRt() == StatusCodeConstant.SUC_CODE) {
                    finish();
                } else if (response.getRt() == StatusCodeConstant.MGR_ACCOUNT_INVITER_HAVE_INVITER) {
                    showToast("邀请账户不存在");
                } else {
                    showToast("邀请码错误");
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast("网络错误");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter_shop:
                // Storing the text in the field, rather than passing it as an argument, is how
                // enterShop's request receives it.
                mInvitationCode = etInvitationCode.getText().toString();
                if (!TextUtils.isEmpty(mInvitationCode)) {
                    enterShop();
                } else {
                    showToast(getString(R.string.please_enter_invitation_code));
                }

                break;
            case R.id.iv_close:
                // Closing only finishes, returning to whatever started this screen without
                // submitting a code.
                finish();
                break;
        }
    }
}
