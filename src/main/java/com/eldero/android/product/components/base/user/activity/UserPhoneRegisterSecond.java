/*
 * Second step of phone registration: it takes the phone number and an optional target class name
 * from the launching intent, then collects a verification code, a password and its confirmation.
 * Requests go through UserInfoLoader, and its replies come back as Messages to the handler.
 * onCreate must call initData, initViews, initHandler and initListeners in that order, because the
 * loader needs the handler and the listeners need the views. A successful registration triggers a
 * login with the same phone and password, and a successful login saves the user, opens the target
 * screen if one was given, and closes the open login and registration screens.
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

/**
 * 设置密码
 *
 */
public class UserPhoneRegisterSecond extends BaseActivity{
	public  RelativeLayout backLayout;
	public ImageView backImage;
	public  TextView titleText;
	public EditTextWithDelete codeEdit,passwordEdit,confirmPasswordEdit;
	public Button sendCodeButton,submitButton;
	private UserInfoLoader userModel;
	public  ProgressDialog progressDialog;
	public  Handler handler;
	/**
	 * Static, so it holds the timer of whichever instance ran initListeners last; it is created
	 * there and cancelled in onDestroy.
	 */
	public static CodeCountDown codeTimer;
	/**
	 * password is captured at submit time and reused for the automatic login after registration
	 * succeeds; targetName stays null when the intent lacks it.
	 */
	private String phone = "",code = "",password = "",confirmPassword = "",targetName;
	/**
	 * Each flag is written by exactly one watcher, and the submit button is enabled only while all
	 * three are true.
	 */
	private boolean codeValid = false,passwordValid = false,confirmValid = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_phone_register_writepass);
		// Reads the intent first so phone and targetName are set before any listener can send a
		// request.
		initData();
		initViews();
		initHandler();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so onTick and onFinish no longer touch the button of a destroyed
		// activity.
		codeTimer.cancel();
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is missing, which replaces the ""
			// default.
			phone = intent.getStringExtra("phone");
			// The key "tragetName" must match what the caller put in; the value is later used as a
			// class name inside this package.
			targetName = intent.getStringExtra("tragetName");
		}
	}
	private void initViews() {
		backLayout = findViewById(R.id.top_back_rl);
		backImage = findViewById(R.id.top_arrow_back_img);
		titleText = findViewById(R.id.top_title_txt);
		codeEdit = findViewById(R.id.user_register_code);
		passwordEdit = findViewById(R.id.user_register_password);
		confirmPasswordEdit = findViewById(R.id.user_register_confirm_password);
		sendCodeButton = findViewById(R.id.sendcode_btn);
		submitButton = findViewById(R.id.user_register_submit);
		// One dialog is shared by the send-code, register and login requests, and each reply path
		// dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		titleText.setText(R.string.user_login_title);
		backImage.setVisibility(View.VISIBLE);
	}

	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Registration result. On success the same phone and password are used to log in
				// at once, and the progress dialog stays up until the MSG_LOGIN_RESULT reply
				// dismisses it.
				if(msg.what == UserInfoLoader.REGISTER_RESULT){
					Bundle bundle = (Bundle)msg.obj;
					if (bundle != null) {
						String result = bundle.getString("result");
						String message = bundle.getString("message");
						if("true".equals(result)){
							// Uses the password captured by submitClickListener, so it always
							// matches what was just registered.
							userModel.login(phone,password,"1");
						}else{
							progressDialog.dismiss();
							if(message != null && !"".equals(message)){
								ToastHelper.getInstance().show(message,UserPhoneRegisterSecond.this);
							}
						}
					}
				}else if (msg.what == UserInfoLoader.SEND_CODE_WHAT) {
					// This reply carries a plain String in obj, unlike the register and login
					// replies, which carry a Bundle.
					String result = (String)msg.obj;
					progressDialog.dismiss();
					if("true".equals(result)){
						// On success the button is greyed and locked, and the countdown restarts
						// from 60 seconds.
						sendCodeButton.setTextColor(Color.parseColor("#C8CED4"));
						sendCodeButton.setEnabled(false);
						sendCodeButton.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
						codeTimer.start();
					}else{
						// Re-enables the button that the click handler disabled, so the user can
						// retry at once.
						sendCodeButton.setEnabled(true);
						ToastHelper.getInstance().show(getString(R.string.user_gain_code_fail), UserPhoneRegisterSecond.this);
					}
				} else if (msg.what == UserInfoLoader.MSG_LOGIN_RESULT) {
					progressDialog.dismiss();
					Bundle bundle = (Bundle)msg.obj;
					String result = bundle.getString("result");
					String message = bundle.getString("message");
					UserInfoEntity userInfoEntity = new UserInfoEntity();
					userInfoEntity = (UserInfoEntity)bundle.getSerializable("userInfoEntity");
					if ("true".equals(result)) {
						// The user is saved and marked logged in before navigating, so the next
						// screen already sees the logged-in state.
						userModel.saveUserInfo(userInfoEntity);
						UserInfoLoader.isLoggedIn = true;
						new AppUtils().updateLoginState(UserPhoneRegisterSecond.this);
						if(targetName != null && !"".equals(targetName)){
							Intent intent = new Intent();
							// Builds the component from this app's package and targetName, so
							// targetName must be a fully qualified activity class name.
							intent.setComponent(new ComponentName(getPackageName(), new String(targetName)));
							startActivity(intent);
						}
						// Closes this screen and then every earlier login or registration screen
						// that is still open, found through their static instance fields.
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
							ToastHelper.getInstance().show(message, UserPhoneRegisterSecond.this);
						}
					}
				}else{
					// Any other reply code only hides the dialog.
					progressDialog.dismiss();
				}
			}
		};
	}


	public void initListeners() {
		// Must run after initHandler, because the loader posts its replies to the handler passed
		// here.
		userModel = new UserInfoLoader(UserPhoneRegisterSecond.this,handler);
		// 60000 ms in 1000 ms ticks gives about 60 updates, and the timer starts at once, so the
		// resend button is locked as soon as the screen opens.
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
		confirmPasswordEdit.addTextChangedListener(confirmWatcher);
	}
	public View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// isFastClick drops rapid repeat taps, so only one request is sent.
			if(!AppUtils.isFastClick()){	
				progressDialog.show();
				// Stays disabled until the send fails or the countdown finishes.
				sendCodeButton.setEnabled(false);
				userModel.sendCode(phone);
			}
		}
	};
	public View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!AppUtils.isFastClick()){	
				code = codeEdit.getText().toString();
				password = passwordEdit.getText().toString();
				confirmPassword = confirmPasswordEdit.getText().toString();
				// The watchers only check that both fields are non-empty, so equality is checked
				// here; a mismatch shows a toast and sends nothing.
				if(!password.equals(confirmPassword)){
					ToastHelper.getInstance().show(getString(R.string.user_confirm_password_fail),
							UserPhoneRegisterSecond.this);
				}else{
					progressDialog.show();
					UserInfoEntity userInfoEntity = new UserInfoEntity();
					userInfoEntity.setType("1");
					// The phone number serves as both the user id and the phone field.
					userInfoEntity.setUserId(phone);
					userInfoEntity.setPassword(password);
					userInfoEntity.setCode(code);
					userInfoEntity.setPhone(phone);
					userModel.register(userInfoEntity);
				}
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
			// Exactly six characters count as valid; five or seven disable submit.
			if (s.length()==6) {
				codeValid = true;
			} else {
				codeValid = false;
			}
			// Every watcher recomputes the same condition, so the fields can be filled in any
			// order.
			if (codeValid&&passwordValid&&confirmValid){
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
			// Any non-empty password passes; no length or content rule is applied here.
			if (s.length()>0) {
				passwordValid = true;
			} else {
				passwordValid = false;
			}
			if (codeValid&&passwordValid&&confirmValid){
				submitButton.setBackgroundResource(R.drawable.general_btn_selector);
				submitButton.setEnabled(true);
			}else{
				submitButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				submitButton.setEnabled(false);
			}
		}
	};
	public TextWatcher confirmWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		public void afterTextChanged(Editable s) {
			if (s.length()>0) {
				confirmValid = true;
			} else {
				confirmValid = false;
			}
			if (codeValid&&passwordValid&&confirmValid){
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
			// Integer division truncates, so 59,999 ms remaining shows as 59.
			sendCodeButton.setText(millisUntilFinished / 1000 + " 秒后重发");
		}
		@Override
		public void onFinish() {
			// Restores the theme colour, the resend text and the clickable background, and unlocks
			// the button.
			sendCodeButton.setTextColor(getResources().getColor(R.color.app_theme_color));
			sendCodeButton.setText(R.string.user_phone_register_regain_code);
			sendCodeButton.setEnabled(true);
			sendCodeButton.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
		}
	}
}
