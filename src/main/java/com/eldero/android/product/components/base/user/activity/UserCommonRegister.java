/*
 * Lets a user register an account with an e-mail, a password and its confirmation, and a nickname,
 * then logs in straight away with the same credentials. Four text watchers keep one flag per input
 * and enable the submit button only when all four pass. The click handler then checks the e-mail
 * format and that the two passwords match before sending the request through UserInfoLoader.
 * Results come back as messages to the Handler built in initHandler, which must exist before
 * initListener gives it to the loader. A successful login saves the user, opens the activity named
 * in the intent extras if there is one, and closes this screen and the related login screens.
 */
package com.eldero.android.product.components.base.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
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
import com.lidroid.xutils.view.annotation.ContentView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户中心 普通注册界面
 */
@ContentView(R.layout.user_common_register)
public class UserCommonRegister extends BaseActivity {
	public RelativeLayout topBackLayout;
	public ImageView topArrowBack;
	public TextView topTitle;
	public EditTextWithDelete emailEdit;
	public EditTextWithDelete passwordEdit;
	public EditTextWithDelete confirmPasswordEdit;
	public EditTextWithDelete nicknameEdit;
	public Button submitButton;

	public ProgressDialog progressDialog;

	/**
	 * Sends the register and login requests; initListener builds it with handler, whose
	 * handleMessage receives the results of both.
	 */
	private UserInfoLoader userModel;
	public Handler handler;

	private String targetName; // 跟随activity的 组件名字
	private Bundle targetBundle; // 跟随activity传递的参数

	/**
	 * Filled from the inputs at each submit. After a successful registration, the automatic login
	 * uses email and password as they were at that click, not the current text.
	 */
	private String email = "";
	private String password = "";
	private String nickname = "";
	private String confirmPassword = "";

	// 控制提交按钮的状态, 当各输入框内容均合格时可点击
	private boolean emailFilled = false;
	/**
	 * emailFilled and confirmFilled only need some text, while passwordValid needs at least 6
	 * characters and nicknameValid 4 to 14. The e-mail format and whether the two passwords match
	 * are checked only on submit.
	 */
	private boolean passwordValid = false;
	private boolean nicknameValid = false;
	private boolean confirmFilled = false;

	public View.OnClickListener registerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Nothing here runs while AppUtils.isFastClick() returns true. The e-mail is checked
			// before the passwords, so when both are wrong only the e-mail message shows.
			if (!AppUtils.isFastClick()) {
				email = emailEdit.getText().toString();
				password = passwordEdit.getText().toString();
				nickname = nicknameEdit.getText().toString();
				confirmPassword = confirmPasswordEdit.getText().toString();

				if (!isEmailValid(email)) {
					ToastHelper.getInstance().show("邮箱格式不正确", UserCommonRegister.this);
				} else if (!password.equals(confirmPassword)) {
					ToastHelper.getInstance().show("两次输入的密码不一样", UserCommonRegister.this);
				} else {
					// The dialog stays up through the registration and the login that follows it;
					// the handler dismisses it on a failed registration or when the login result
					// arrives.
					progressDialog.show();
					// 发送注册请求
					UserInfoEntity entity = new UserInfoEntity();
					entity.setType("0");
					// The e-mail is sent both as the user id and as the e-mail address.
					entity.setUserId(email);
					entity.setPassword(password);
					entity.setUserName(nickname);
					entity.setEmail(email);
					userModel.register(entity);
				}
			}
		}
	};

	public TextWatcher emailWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only emptiness is tracked here; the format is checked on submit.
			if (s.length() > 0) {
				emailFilled = true;
			} else {
				emailFilled = false;
			}

			// Every watcher re-evaluates all four flags, so the button reflects the latest state
			// whichever field changed last. For example, deleting the last character of the e-mail
			// disables the button again.
			if (emailFilled && passwordValid && nicknameValid && confirmFilled) {
				submitButton.setBackgroundResource(R.drawable.general_btn_selector);
				submitButton.setEnabled(true);
			} else {
				submitButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				submitButton.setEnabled(false);
			}
		}
	};

	public TextWatcher passwordWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Example: "12345" gives false and "123456" gives true.
			if (s.length() >= 6) {
				passwordValid = true;
			} else {
				passwordValid = false;
			}

			if (emailFilled && passwordValid && nicknameValid && confirmFilled) {
				submitButton.setBackgroundResource(R.drawable.general_btn_selector);
				submitButton.setEnabled(true);
			} else {
				submitButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				submitButton.setEnabled(false);
			}
		}
	};

	public TextWatcher nicknameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			int length = s.length();
			// The range is inclusive: 3 characters are too short, 4 and 14 pass, and 15 are too
			// long.
			if (length >= 4 && length <= 14) {
				nicknameValid = true;
			} else {
				nicknameValid = false;
			}

			if (emailFilled && passwordValid && nicknameValid && confirmFilled) {
				submitButton.setBackgroundResource(R.drawable.general_btn_selector);
				submitButton.setEnabled(true);
			} else {
				submitButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				submitButton.setEnabled(false);
			}
		}
	};

	public TextWatcher confirmWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only needs some text; whether it equals the password is checked on click.
			if (s.length() > 0) {
				confirmFilled = true;
			} else {
				confirmFilled = false;
			}

			if (emailFilled && passwordValid && nicknameValid && confirmFilled) {
				submitButton.setBackgroundResource(R.drawable.general_btn_selector);
				submitButton.setEnabled(true);
			} else {
				submitButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				submitButton.setEnabled(false);
			}
		}
	};

	@Override
	public void initData() {
		// initListener hands this handler to UserInfoLoader, so this call must run before it.
		initHandler();
	}

	@Override
	public void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// Both extras are optional. With no name, targetName is null and a successful login
			// only closes screens, without opening a target.
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
	}

	public void initView() {
		topBackLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
		topArrowBack = (ImageView) findViewById(R.id.top_arrow_back_img);
		topTitle = (TextView) findViewById(R.id.top_title_txt);
		emailEdit = (EditTextWithDelete) findViewById(R.id.user_register_email);
		passwordEdit = (EditTextWithDelete) findViewById(R.id.user_register_password);
		confirmPasswordEdit = (EditTextWithDelete) findViewById(R.id.user_register_confirm_password);
		nicknameEdit = (EditTextWithDelete) findViewById(R.id.user_register_nickname);
		submitButton = (Button) findViewById(R.id.user_register_submit);

		// Built once here and reused for every request on this screen.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));

		topTitle.setText(R.string.user_register_title);
		topArrowBack.setVisibility(View.VISIBLE);
	}

	@SuppressLint("HandlerLeak")
	public void initHandler() {
		// The no-arg constructor ties it to the Looper of the thread running initHandler. msg.obj
		// is read as a Bundle holding the "result" and "message" strings.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == UserInfoLoader.REGISTER_RESULT) {
					Bundle bundle = (Bundle) msg.obj;
					if (bundle != null) {
						String result = bundle.getString("result");
						String message = bundle.getString("message");

						if ("true".equals(result)) {
							// Registration succeeded, so it logs in at once with the stored email
							// and password, and the dialog stays open until MSG_LOGIN_RESULT
							// arrives.
							userModel.login(email, password, "1");
						} else {
							progressDialog.dismiss();
							// When the message is null or empty, the only visible effect of a
							// failure is that the dialog closes.
							if (message != null && !"".equals(message)) {
								ToastHelper.getInstance().show(message, UserCommonRegister.this);
							}
						}
					}
				}else if(msg.what == UserInfoLoader.MSG_LOGIN_RESULT){
					progressDialog.dismiss();
					Bundle bundle = (Bundle) msg.obj;
					String result = bundle.getString("result");
					String message = bundle.getString("message");
					UserInfoEntity userInfoEntity = new UserInfoEntity();
					userInfoEntity = (UserInfoEntity) bundle.getSerializable("userInfoEntity");
					if ("true".equals(result)) {
						// Saves the returned entity and sets the static UserInfoLoader.isLoggedIn
						// flag before any screen is opened.
						userModel.saveUserInfo(userInfoEntity);
						UserInfoLoader.isLoggedIn = true;
						if(targetName!=null && !"".equals(targetName)){
							Intent intent = new Intent();
							String className = getPackageName();
							// Resolves targetName as a class in this app's package. targetBundle
							// is passed on under the same "tragetBundle" key it arrived with.
							ComponentName componentName = new ComponentName(className, new String(targetName));
							intent.setComponent(componentName);
							intent.putExtra("tragetBundle", targetBundle);
							startActivity(intent);
						}
						finish();
						// Also finishes the phone registration and login screens whenever their
						// static instance fields are set.
						if(UserPhoneRegisterOne.instance != null){
							UserPhoneRegisterOne.instance.finish();
						}
						if(UserCommonLogin.instance != null){
							UserCommonLogin.instance.finish();
						}
					}else{
						if (message != null && !"".equals(message)) {
							ToastHelper.getInstance().show(message, UserCommonRegister.this);
						}
					}
				}else{
					// Any other message only closes the dialog.
					progressDialog.dismiss();
				}
			}
		};
	}

	public void initListener() {
		// Built here because it needs the handler that initHandler must already have created.
		userModel = new UserInfoLoader(this, handler);

		topBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		submitButton.setOnClickListener(registerClickListener);

		emailEdit.addTextChangedListener(emailWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);
		nicknameEdit.addTextChangedListener(nicknameWatcher);
		confirmPasswordEdit.addTextChangedListener(confirmWatcher);
	}

	public boolean isEmailValid(String email) {
		boolean isValid = false;
		String expression = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
		CharSequence inputStr = email;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}
}
