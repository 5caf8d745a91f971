/*
 * Resets a password by SMS code for the phone number passed in the intent, then logs in with the
 * new password. onCreate publishes the instance and runs initData, initViews, initHandler and
 * initListeners in order, because the loader is built with the handler and the listeners use the
 * views. Two watchers enable submit only when a six-character code and a non-empty password are
 * entered. The handler processes the send-code, update and login replies, and a successful login
 * saves the user, optionally opens the target screen, and closes the open login and registration
 * screens.
 */
package com.eldero.android.product.components.base.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.mydefinedview.EditTextWithDelete;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

/*
 * 通过手机验证码修改密码
 */
public class UserPhoneUpdatePass extends BaseActivity  {
	/**
	 * Set in onCreate so other screens can finish this activity through it.
	 */
	public static UserPhoneUpdatePass instance = null;
	public  RelativeLayout backLayout;
	public ImageView backImage;
	public  TextView titleText;
	public EditTextWithDelete codeEdit,passwordEdit;
	public Button sendCodeButton,submitButton;
	private UserInfoLoader userModel;
	public  ProgressDialog progressDialog;
	public  Handler handler;
	/**
	 * Static, so it refers to the timer created by the latest instance's initListeners.
	 */
	public static CodeCountDown codeTimer;
	/**
	 * password keeps the value submitted, and the login after a successful update reuses it.
	 */
	private String phone = "",code = "",password = "",targetName;
	private boolean codeValid = false,passwordValid = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_phone_update_pass);
		instance = this;
		initData();
		initViews();
		initHandler();
		initListeners();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending replies so handleMessage does not run against a destroyed activity, and
		// then stops the countdown.
		handler.removeCallbacksAndMessages(null);
		codeTimer.cancel();
	}
	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			phone = intent.getStringExtra("phone");
			// Read under the key "tragetName"; null when the caller did not supply it.
			targetName = intent.getStringExtra("tragetName");
			Log.i("fpp123", "phoneStr"+phone+"tragetName"+targetName);
		}
	}
	private void initViews() {
		backLayout = findViewById(R.id.top_back_rl);
		backImage = findViewById(R.id.top_arrow_back_img);
		titleText = findViewById(R.id.top_title_txt);
		codeEdit = findViewById(R.id.user_register_code);
		passwordEdit = findViewById(R.id.user_register_password);
		sendCodeButton = findViewById(R.id.sendcode_btn);
		submitButton = findViewById(R.id.user_register_submit);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		titleText.setText(R.string.user_phone_updatepass);
		backImage.setVisibility(View.VISIBLE);
	}


	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Password update result. On success the user is logged in with the new password,
				// and the dialog stays up until MSG_LOGIN_RESULT dismisses it.
				if(msg.what == UserInfoLoader.UPDATE_PASS_WHAT){
					Bundle bundle = (Bundle)msg.obj;
					if (bundle != null) {
						String result = bundle.getString("result");
						String message = bundle.getString("message");
						if("true".equals(result)){
							// The toast goes to BaseActivity.currentActivity rather than to this
							// activity.
							ToastHelper.getInstance().show("修改密码成功", BaseActivity.currentActivity);
							// Logs in with the new password while the dialog keeps showing.
							userModel.login(phone,password,"1");
						}else{
							progressDialog.dismiss();
							if(message != null && !"".equals(message)){
								ToastHelper.getInstance().show(message, UserPhoneUpdatePass.this);
							}
						}
					}
				}else if (msg.what == UserInfoLoader.SEND_CODE_WHAT) {
					// The send-code reply is a String, not a Bundle.
					String result = (String)msg.obj;
					progressDialog.dismiss();
					if("true".equals(result)){
						sendCodeButton.setTextColor(Color.parseColor("#C8CED4"));
						sendCodeButton.setEnabled(false);
						sendCodeButton.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
						// Restarts the 60-second lock after each successful send.
						codeTimer.start();
					}else{
						// Undoes the disable done in sendCodeClickListener, so a failed send can
						// be retried immediately.
						sendCodeButton.setEnabled(true);
						ToastHelper.getInstance().show(getString(R.string.user_gain_code_fail), UserPhoneUpdatePass.this);
					}
				} else if (msg.what == UserInfoLoader.MSG_LOGIN_RESULT) {
					progressDialog.dismiss();
					Bundle bundle = (Bundle)msg.obj;
					String result = bundle.getString("result");
					String message = bundle.getString("message");
					UserInfoEntity userInfoEntity = new UserInfoEntity();
					userInfoEntity = (UserInfoEntity)bundle.getSerializable("userInfoEntity");
					if ("true".equals(result)) {
						// The user is stored and the login flag is set before the optional target
						// activity starts.
						userModel.saveUserInfo(userInfoEntity);
						UserInfoLoader.isLoggedIn = true;
						new AppUtils().updateLoginState(UserPhoneUpdatePass.this);
						if(targetName != null && !"".equals(targetName)){
							Intent intent = new Intent();
							// targetName is treated as a fully qualified activity class inside
							// this app's package.
							intent.setComponent(new ComponentName(getPackageName(), new String(targetName)));
							startActivity(intent);
						}
						// Finishes this screen and any login or registration screen still
						// referenced by its static instance.
						finish();
						if(UserPhoneRegisterOne.instance != null){
							UserPhoneRegisterOne.instance.finish();
						}
						if(UserPhoneLogin.instance != null){
							UserPhoneLogin.instance.finish();
						}
						if(UserGroupLogin.instance != null){
							UserGroupLogin.instance.finish();
						}
					} else {
						if(message != null && !"".equals(message)){
							ToastHelper.getInstance().show(message, UserPhoneUpdatePass.this);
						}
					}
				}else{
					// Unknown reply codes only dismiss the dialog.
					progressDialog.dismiss();
				}
			}
		};
	}

	public void initListeners() {
		// Needs the handler created by initHandler to deliver results.
		userModel = new UserInfoLoader(UserPhoneUpdatePass.this,handler);
		// 60000 ms total in 1000 ms steps; starting here locks resend for the first minute after
		// opening.
		codeTimer = new CodeCountDown(60000, 1000);
		codeTimer.start();
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		sendCodeButton.setOnClickListener(sendCodeClickListener);
		submitButton.setOnClickListener(submitClickListener);
		codeEdit.addTextChangedListener(codeWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);
	}
	public View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!AppUtils.isFastClick()){	
				progressDialog.show();
				// Disabled until a failure reply or the countdown's onFinish enables it again.
				sendCodeButton.setEnabled(false);
				userModel.sendCode(phone);
			}
		}
	};
	public View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!AppUtils.isFastClick()){	
				// There is no check beyond the watchers, so the typed code and password are sent
				// as they stand.
				code = codeEdit.getText().toString();
				password = passwordEdit.getText().toString();
				progressDialog.show();
				UserInfoEntity userInfoEntity = new UserInfoEntity();
				userInfoEntity.setType("1");
				// The phone number is used as the user id as well as the phone field.
				userInfoEntity.setUserId(phone);
				userInfoEntity.setPassword(password);
				userInfoEntity.setCode(code);
				userInfoEntity.setPhone(phone);
				userModel.updatePassword(userInfoEntity);
			}
		}
	};
	public TextWatcher codeWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		public void afterTextChanged(Editable s) {
			// Only a code of exactly six characters sets the flag.
			if (s.length()==6) {
				codeValid = true;
			} else {
				codeValid = false;
			}
			// Both watchers apply the same rule, so the typing order does not matter.
			if (codeValid&&passwordValid){
				submitButton.setBackgroundResource(R.drawable.general_btn_selector);
				submitButton.setEnabled(true);
			}else{
				submitButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				submitButton.setEnabled(false);
			}

		}
	};
	public TextWatcher passwordWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		public void afterTextChanged(Editable s) {
			// Any non-empty password is accepted.
			if (s.length()>0) {
				passwordValid = true;
			} else {
				passwordValid = false;
			}
			if (codeValid&&passwordValid){
				submitButton.setBackgroundResource(R.drawable.general_btn_selector);
				submitButton.setEnabled(true);
			}else{
				submitButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				submitButton.setEnabled(false);
			}
		}
	};
	class CodeCountDown extends CountDownTimer {
		public CodeCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The seconds shown are truncated, e.g. 30,500 ms remaining shows 30.
			sendCodeButton.setText(millisUntilFinished / 1000 + " 秒后重发");
		}
		@Override
		public void onFinish() {
			// Resets the button to its clickable look and text once the minute has passed.
			sendCodeButton.setTextColor(getResources().getColor(R.color.app_theme_color));
			sendCodeButton.setText(R.string.user_phone_register_regain_code);
			sendCodeButton.setEnabled(true);
			sendCodeButton.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
		}
	}
}
