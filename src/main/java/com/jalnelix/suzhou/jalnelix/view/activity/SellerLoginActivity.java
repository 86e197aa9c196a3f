/*
 * Merchant login by phone number and verification code. initView wires clicks and fills in the
 * phone number saved last time. onClick checks the fields before requesting a code or logging in.
 * login branches on the response code: accounts without an inviter go to the invitation screen,
 * and an expired code or an unknown account gets a toast. On success it saves the phone, token and
 * group id, requests account info and opens the main screen. Other screens read the saved "token",
 * such as the order-detail request.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 *	商家登录页面
 */

public class SellerLoginActivity extends KappaBaseActivity{

	@BindView(R.id.iv_close)
	ImageView mClose;
	//手机号
	@BindView(R.id.et_phone_number)
	EditText mPhoneNumber;
	//验证码
	@BindView(R.id.et_verification_code)
	EditText mVerificationCode;
	//获取验证码
	@BindView(R.id.tv_get_verification_code)
	TextView mGetVerificationCode;
	//登录
	@BindView(R.id.tv_login)
	TextView mLoginBtn;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_login);
		ButterKnife.bind(this);

		initView();
	}

	private void initView() {
		mClose.setOnClickListener(this);
		// The edit fields also go through onClick, so tapping one makes its cursor visible.
		mPhoneNumber.setOnClickListener(this);
		mVerificationCode.setOnClickListener(this);
		mGetVerificationCode.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);

		//显示上次登录的手机号
		String phoneNumber = (String) PreferencesUtils.get("user_phone", "");
		mPhoneNumber.setText(phoneNumber);
	}

	//检查用户是否输入手机号码
	private void checkBtn() {
		//判断输入框是否存在编辑
		mPhoneNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkVerificationBtn();
				checkLoginBtn();
			}
		});
		//判断输入框是否存在编辑
		mVerificationCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkLoginBtn();
			}
		});
	}

	//判断获取验证码按钮能否点击
	private void checkVerificationBtn() {
		// Any non-empty text enables the button; for example, a single digit is enough, since no
		// format check is made.
		if(mPhoneNumber.getText().toString().length() > 0){
			mGetVerificationCode.setClickable(true);
		}else{
			mGetVerificationCode.setClickable(false);
		}
	}

	//判断登录按钮能否点击
	private void checkLoginBtn() {
		// Clickable only while both fields hold at least one character.
		if(mPhoneNumber.getText().toString().length() > 0 && mVerificationCode.getText().toString().length() > 0){
			mLoginBtn.setClickable(true);
		}else{
			mLoginBtn.setClickable(false);
		}
	}

	//获取验证码
	private void getVerificationCode() {
		// The phone number is sent exactly as typed, without trimming.
		LoginNetWork.GetVerificationCode(mPhoneNumber.getText().toString(), new SuccessCallBack<GetMessageBean>() {
			@Override
			public void onSuccess(GetMessageBean response) {
				Log.e("getVerificationCode",new Gson().toJson(response));   //打印返回码
				// On success a confirmation toast is shown, MGR_ACCOUNT_NOT_FOUND shows nothing,
				// and any other code shows the server's errorMsg.
				if(response.getRt() == StatusCodeConstant.SUC_CODE){
					showToast(getString(R.string.verification_send_success));
				}else if(response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NOT_FOUND){

				}else{
					showToast((String) response.getErrorMsg());
				}
			}

			@Override
			public void onFailure(RespondBean response) {
				showToast("网络错误");
			}
		});
	}

	//登录
	private void login() {
		// Read once before the request, so the callback works with the values from the moment of
		// the click, not later edits.
		String phoneNumber = mPhoneNumber.getText().toString();
		String verificationCode = mVerificationCode.getText().toString();

		LoginNetWork.Login(phoneNumber, verificationCode, new SuccessCallBack<LoginBean>() {
			@Override
			public void onSuccess(LoginBean response) {
				// 不打印完整返回，避免令牌写入日志
				Log.e("LoginResponse", "rt=" + response.getRt());

				// Passes the phone, code and GROUP_BUYER group id on to InvitationCodeActivity so
				// registration can continue there with the same credentials.
				if(response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NO_INVITER){   //跳转邀请码页面
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("phoneNumber", phoneNumber);
					bundle.putString("verificationCode", verificationCode);
					bundle.putString("groupId", StatusCodeConstant.GROUP_BUYER);
					intent.putExtras(bundle);
					intent.setClass(SellerLoginActivity.this, InvitationCodeActivity.class);
					startActivity(intent);
				}else if(response.getRt() == StatusCodeConstant.VERIFICATION_CODE_LOSE_EFFICACY){   //验证码失效
					showToast(getString(R.string.verification_code_lose_efficacy));
				}else if(response.getRt() == StatusCodeConstant.MGR_ACCOUNT_NOT_FOUND){   //未找到信息
					showToast(getString(R.string.cant_find_info));
				}else if(response.getRt()== StatusCodeConstant.SUC_CODE){  //登录成功
					// The token is saved before initMineInfo and the main screen use it; the group
					// id is stored as a string through "" concatenation.
					String token = response.getToken();
					PreferencesUtils.put("user_phone", phoneNumber);
					PreferencesUtils.put("token", token);
					//获取用户信息接口
					initMineInfo(token);
					//保存登录信息
					response.save();
					PreferencesUtils.put("groupId", "" + response.getGroupId());
					Intent intent = new Intent();
					intent.setClass(SellerLoginActivity.this, MainActivity.class);
					startActivity(intent);
				}
			}

			@Override
			public void onFailure(RespondBean response) {
				showToast("网络错误");
			}
		});
	}


	/**
	 * Sends a GET request with the token as a query parameter; both the error and the response are
	 * only logged, and nothing is stored.
	 */
	private void initMineInfo(String token) {
		final String URL = "https://backend.example/v1/queryAccountInfo";
		OkHttpUtils
				.get()
				.url(URL)
				.addParams("token", token)
				.build()
				.execute(new StringCallback()
				{
					@Override
					public void onError(Call call, Exception e, int id)
					{
						Log.e("Id", "" + id);
					}

					@Override
					public void onResponse(String response, int id)
					{
						Log.e("response!!!", response);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.et_phone_number:    //手机号码编辑框
				mPhoneNumber.setCursorVisible(true);
				break;
			case R.id.et_verification_code:    //验证码编辑框
				mVerificationCode.setCursorVisible(true);
				break;
			case R.id.tv_get_verification_code:     //获取验证码
				// A code is requested only when the phone field is non-empty; otherwise the user
				// is asked for the number.
				if(!TextUtils.isEmpty(mPhoneNumber.getText().toString())){
					getVerificationCode();
				}else{
					showToast(R.string.pls_enter_phone_number);
				}
				break;
			case R.id.tv_login:    //登录
				// Login needs both fields. When both are empty the phone prompt is shown; when one
				// is empty the prompt names that field.
				if(!TextUtils.isEmpty(mVerificationCode.getText().toString()) && !TextUtils.isEmpty(mPhoneNumber.getText().toString())){
					login();
				}else if(TextUtils.isEmpty(mVerificationCode.getText().toString()) && TextUtils.isEmpty(mPhoneNumber.getText().toString())){
					showToast(R.string.pls_enter_phone_number);
				}else if(TextUtils.isEmpty(mVerificationCode.getText().toString())){
					showToast(R.string.enter_verification_code);
				}else if(TextUtils.isEmpty(mPhoneNumber.getText().toString())){
					showToast(R.string.pls_enter_phone_number);
				}
				break;

			case R.id.iv_close://关闭按钮
				// Closing starts MainActivity; this screen is not finished here.
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				break;
		}
	}
}
