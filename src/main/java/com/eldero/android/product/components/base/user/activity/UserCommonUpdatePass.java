/*
 * Resets an account's password using a verification code. onCreate sets the layout and finds the
 * views, then builds the handler, then the UserInfoLoader that posts results to it, then wires the
 * listeners. The code button asks for a code and disables itself. When the server reports the code
 * was sent, the handler starts a 60-second ResendCountDown, which re-enables the button when it
 * ends. Submit requires that a code was requested and that both password inputs match. The text
 * watchers enable submit only once the new password has at least 6 characters and the repeat is
 * non-empty.
 */
package com.eldero.android.product.components.base.user.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.EditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.EditTextWithDelete;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

/**
 * 用户中心 修改密码
 */
public class UserCommonUpdatePass extends BaseActivity {
	public static UserCommonUpdatePass instance;

	public RelativeLayout topBackLayout;
	public ImageView topArrowBack;
	public TextView topTitle;
	public EditTextWithDelete newPasswordEdit;
	public EditTextWithDelete repeatPasswordEdit;
	public Button getCodeButton;
	public Button submitButton;
	private TextView countDownText;

	public ProgressDialog progressDialog;
	public Handler handler;

	private UserInfoLoader userModel;
	/**
	 * Static so the handler class can start it and onDestroy can cancel it. Only the latest timer
	 * is held: each successful code request replaces it.
	 */
	public static UserCommonUpdatePass.ResendCountDown countDownTimer;

	/**
	 * Read in readIntentExtras and sent as the code target, the user id and the phone.
	 */
	private String account;
	private String code = "";
	private String newPassword = "";
	private String repeatPassword = "";

	/**
	 * codeSent becomes true on the first code request and nothing here resets it; submit refuses
	 * until it is true.
	 */
	private boolean codeSent = false;
	private boolean passwordValid = false;

	public View.OnClickListener getCodeListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{1227, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		// Sends a code to the account; the countdown starts when the server has sent it.
		@Override
		public void onClick(View v) {
			if (!AppUtils.isFastClick()) {
				progressDialog.show();
				// Disabled before the request goes out. The handler re-enables it if sending
				// fails; otherwise the countdown re-enables it when it finishes.
				getCodeButton.setEnabled(false);
				codeSent = true;
				userModel.sendCode(account);
			}
		}
	};

	public View.OnClickListener submitListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{1226, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onClick(View v) {
			// The code input is looked up by id on each click, since no view field holds it.
			code = ((EditText) findViewById(R.id.user_updatepass_code)).getText().toString();
			if (!codeSent) {
				ToastHelper.getInstance().show("请先获取验证码", UserCommonUpdatePass.this);
			} else if (!newPassword.equals(repeatPassword)) {
				ToastHelper.getInstance().show(getString(R.string.user_confirm_password_fail), UserCommonUpdatePass.this);
			} else {
				progressDialog.show();
				UserInfoEntity entity = new UserInfoEntity();
				// Type "1" is sent, with the account as both the user id and the phone.
				entity.setType("1");
				entity.setUserId(account);
				entity.setPassword(newPassword);
				entity.setCode(code);
				entity.setPhone(account);
				userModel.updatePassword(entity);
			}
		}
	};

	public TextWatcher newPasswordWatcher = new TextWatcher() {
		static {
			fixHelper.fixfunc(new int[]{1137, 1138, 1139});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both watchers recompute the same condition from the two stored strings. Example: new
			// "abc123" with an empty repeat gives false; once the repeat holds "a" it gives true,
			// because the match itself is checked on submit.
			newPassword = s.toString();
			// New password of 6 or more characters, and the repeat filled in.
			passwordValid = newPassword.length() >= 6 && repeatPassword.length() > 0;
			submitButton.setBackgroundResource(passwordValid ? R.drawable.general_btn_selector
					: R.drawable.user_btn_unclickable_selector);
			submitButton.setEnabled(passwordValid);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	public TextWatcher repeatPasswordWatcher = new TextWatcher() {
		static {
			fixHelper.fixfunc(new int[]{1132, 1133, 1134});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Stored so the submit check and the other watcher compare against the latest text.
			repeatPassword = s.toString();
			// New password of 6 or more characters, and the repeat filled in.
			passwordValid = newPassword.length() >= 6 && repeatPassword.length() > 0;
			submitButton.setBackgroundResource(passwordValid ? R.drawable.general_btn_selector
					: R.drawable.user_btn_unclickable_selector);
			submitButton.setEnabled(passwordValid);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	// 方法实现由 fixHelper 在运行时注册
	static {
		fixHelper.fixfunc(new int[]{614, 615, 616, 617, 618, 619});
		initStaticFields();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	static void initStaticFields() {
		// Called from the static block, so instance is null when the class loads.
		instance = null;
	}

	// 查找控件
	private void initViews() {
		topBackLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
		topArrowBack = (ImageView) findViewById(R.id.top_arrow_back_img);
		topTitle = (TextView) findViewById(R.id.top_title_txt);
		newPasswordEdit = (EditTextWithDelete) findViewById(R.id.user_updatepass_password);
		repeatPasswordEdit = (EditTextWithDelete) findViewById(R.id.user_updatepass_confirm);
		getCodeButton = (Button) findViewById(R.id.user_updatepass_getcode);
		submitButton = (Button) findViewById(R.id.user_updatepass_submit);
		countDownText = (TextView) findViewById(R.id.user_updatepass_countdown);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		topTitle.setText(R.string.user_phone_updatepass);
		topArrowBack.setVisibility(View.VISIBLE);
	}

	// The account (e-mail or phone) typed on the login screen.
	@Override
	public void readIntentExtras() {
		account = getIntent().getStringExtra("accountnum");
	}

	@SuppressLint("HandlerLeak")
	public void initHandler() {
		// The handler keeps this activity and, on a successful send, creates the ResendCountDown
		// as this activity's inner instance.
		handler = new UserCommonUpdatePass$1(this);
	}

	public void initListeners() {
		// Needs the handler from initHandler, which onCreate calls just before this.
		userModel = new UserInfoLoader(this, handler);
		topBackLayout.setOnClickListener(new UserCommonUpdatePass$2(this));
		getCodeButton.setOnClickListener(getCodeListener);
		submitButton.setOnClickListener(submitListener);
		newPasswordEdit.addTextChangedListener(newPasswordWatcher);
		repeatPasswordEdit.addTextChangedListener(repeatPasswordWatcher);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_common_updatepass);
		instance = this;
		// This order matters: the views must exist before the listeners attach to them, and
		// initHandler must run before initListeners passes handler to the loader.
		initViews();
		initHandler();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending results so none reach the handler after the screen is gone, and stops the
		// timer so onTick and onFinish no longer update these views.
		handler.removeCallbacksAndMessages(null);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * An inner class, so each timer updates the views of the activity that created it.
	 */
	class ResendCountDown extends CountDownTimer {
		static {
			fixHelper.fixfunc(new int[]{446, 447});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		public ResendCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Clears the countdown text and relabels the button before enabling it, so another
			// code can be requested.
			countDownText.setText("");
			getCodeButton.setText(R.string.user_phone_register_regain_code);
			getCodeButton.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds by integer division: 59500 ms left shows 59.
			countDownText.setText(millisUntilFinished / 1000 + " 秒后重发");
		}
	}
}
