/*
 * Login screen where the account and password fields feed a UserInfoLoader, whose replies come
 * back to this activity's Handler. Two text watchers enable the login button only while both
 * fields are non-empty. A tap shows the progress dialog and starts the login; the handler closes
 * it and shows the server's message. On a result of "true" it saves the user, marks the session
 * logged in, opens the screen named by the "tragetName" extra with "tragetBundle", and finishes.
 * Register passes the same target on, and forgot-password needs a typed account.
 */
package com.eldero.android.product.components.base.user.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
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

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.EditTextWithDelete;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 登录主页面
 */
@ContentView(R.layout.user_common_login)
public class UserCommonLogin extends BaseActivity {
	// 实例
	public static UserCommonLogin instance = null;
	// 返回键区域
	@ViewInject(R.id.top_back_rl)
	public RelativeLayout backLayout;
	// 返回键图片
	@ViewInject(R.id.top_arrow_back_img)
	public ImageView backImage;
	// 标题
	@ViewInject(R.id.top_title_txt)
	public TextView titleText;
	// 查询请求数据弹出框
	public ProgressDialog progressDialog;

	// 用户账号
	@ViewInject(R.id.user_login_account)
	private EditTextWithDelete accountInput;
	// 用户密码
	@ViewInject(R.id.user_login_password)
	private EditTextWithDelete passwordInput;
	// 登录
	@ViewInject(R.id.user_login_btn)
	private Button loginButton;
	// 注册
	@ViewInject(R.id.user_register_btn)
	private Button registerButton;
	// 忘记密码
	@ViewInject(R.id.user_updatepass_txt)
	private TextView updatePassText;
	// 接收的数据
	private Bundle targetBundle;
	// 跳转到的目标页面
	private String targetName;
	// 处理类
	private UserInfoLoader userRepository;

	// 异步处理
	public Handler handler;

	/**
	 * Replaced by whatever each reply carries, even on failure; only a "true" result saves it.
	 */
	private UserInfoEntity userInfo = new UserInfoEntity();

	/**
	 * Set by the watchers, and both must be true to enable login. Until each field is edited, the
	 * button keeps the state given by the layout.
	 */
	private boolean accountFilled = false;
	private boolean passwordFilled = false;

	/**
	 * Static accessors through which the handler and listeners below read and set this activity's
	 * private fields.
	 */
	static UserInfoEntity access$2100(UserCommonLogin login) {
		return login.userInfo;
	}

	static UserInfoEntity access$2300(UserCommonLogin login, UserInfoEntity entity) {
		login.userInfo = entity;
		return entity;
	}

	static boolean access$2400(UserCommonLogin login, boolean filled) {
		login.accountFilled = filled;
		return filled;
	}

	static UserInfoLoader access$2500(UserCommonLogin login) {
		return login.userRepository;
	}

	static boolean access$2600(UserCommonLogin login, boolean filled) {
		login.passwordFilled = filled;
		return filled;
	}

	static String access$2700(UserCommonLogin login) {
		return login.targetName;
	}

	static Bundle access$2800(UserCommonLogin login) {
		return login.targetBundle;
	}

	static EditTextWithDelete access$2900(UserCommonLogin login) {
		return login.accountInput;
	}

	static EditTextWithDelete access$3000(UserCommonLogin login) {
		return login.passwordInput;
	}

	static boolean access$3100(UserCommonLogin login) {
		return login.accountFilled;
	}

	static boolean access$3200(UserCommonLogin login) {
		return login.passwordFilled;
	}

	static Button access$3300(UserCommonLogin login) {
		return login.loginButton;
	}

	@Override
	protected void onResume() {
		// Points at the resumed screen. onDestroy clears it only if no newer screen has taken it
		// since.
		instance = this;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// Drops pending login replies so none are handled after the screen is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// The extra keys are spelled "tragetName" and "tragetBundle"; the register and success
			// paths pass them on under the same spelling.
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
		super.readIntentExtras();
	}

	@Override
	public void initView() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		// 返回键图片
		backImage.setVisibility(View.VISIBLE);
		// 标题
		titleText.setText(R.string.user_login_title);
		super.initView();
	}

	@Override
	public void initData() {
		// Order matters: initListeners builds the UserInfoLoader with handler, which would still
		// be null if initHandler ran afterwards.
		initHandler();
		initListeners();
		super.initData();
	}

	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new Handler() {
			// 方法体在运行时由 fixHelper 注册
			static {
				fixHelper.fixfunc(new int[]{1453, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			// As in UserPhoneLogin: every reply closes the dialog and shows its message; a login
			// that succeeded keeps the user and opens the target screen.
			@Override
			public void handleMessage(Message msg) {
				// Dismissed for every message, including ones this handler otherwise ignores.
				progressDialog.dismiss();
				if (msg.what == UserInfoLoader.MSG_LOGIN_RESULT || msg.what == UserInfoLoader.MSG_LOGIN_FAILED) {
					Bundle bundle = (Bundle) msg.obj;
					String message = bundle.getString("message");
					// getSerializable gives null when the reply has no entity, so userInfo can
					// become null here.
					access$2300(UserCommonLogin.this, (UserInfoEntity) bundle.getSerializable("userInfoEntity"));
					if (message != null && !"".equals(message)) {
						ToastHelper.getInstance().show(message, UserCommonLogin.this);
					}
					// Only the exact string "true" counts as success; anything else leaves the
					// user on this screen with the toast.
					if ("true".equals(bundle.getString("result"))) {
						access$2500(UserCommonLogin.this).saveUserInfo(access$2100(UserCommonLogin.this));
						UserInfoLoader.isLoggedIn = true;
						new AppUtils().hideSoftInput(UserCommonLogin.this);
						String targetName = access$2700(UserCommonLogin.this);
						if (targetName != null && !"".equals(targetName)) {
							Intent intent = new Intent();
							// targetName must be a full class name inside this app, since
							// ComponentName pairs it with this package name.
							intent.setComponent(new ComponentName(getPackageName(), targetName));
							intent.putExtra("tragetBundle", access$2800(UserCommonLogin.this));
							startActivity(intent);
						}
						// Finishes even without a target, returning to the previous screen.
						finish();
					}
				}
			}
		};
	}

	// 设置监听
	private void initListeners() {
		// Needs handler from initHandler; the loader posts login replies to it.
		userRepository = new UserInfoLoader(this, handler);
		loginButton.setOnClickListener(loginClickListener);
		registerButton.setOnClickListener(registerClickListener);
		updatePassText.setOnClickListener(updatePassClickListener);
		backLayout.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{1136, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View arg0) {
				new AppUtils().hideSoftInput(UserCommonLogin.this);
				// Hides the keyboard first so it does not stay open over the previous screen.
				onBackPressed();
			}
		});
		accountInput.addTextChangedListener(accountWatcher);
		passwordInput.addTextChangedListener(passwordWatcher);
	}

	public View.OnClickListener loginClickListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{1160, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onClick(View v) {
			// The dialog stays up until the handler gets a reply.
			progressDialog.show();
			// "1": account (e-mail or phone) and password.
			access$2500(UserCommonLogin.this).login(access$2900(UserCommonLogin.this).getText().toString(),
					access$3000(UserCommonLogin.this).getText().toString(), "1");
		}
	};

	public View.OnClickListener registerClickListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{1161, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(UserCommonLogin.this, UserCommonRegister.class);
			// Passes the target on so that registering can lead to the same screen.
			intent.putExtra("tragetName", access$2700(UserCommonLogin.this));
			intent.putExtra("tragetBundle", access$2800(UserCommonLogin.this));
			startActivity(intent);
		}
	};

	public View.OnClickListener updatePassClickListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{1176, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		// The code goes to the account typed here, so it must be filled in.
		@Override
		public void onClick(View v) {
			String account = access$2900(UserCommonLogin.this).getText().toString();
			// Only an empty string is refused; an account of spaces is let through.
			if ("".equals(account)) {
				ToastHelper.getInstance().show("请输入账号！", UserCommonLogin.this);
			} else {
				Intent intent = new Intent(UserCommonLogin.this, UserCommonUpdatePass.class);
				intent.putExtra("accountnum", account);
				startActivity(intent);
			}
		}
	};

	public TextWatcher accountWatcher = new TextWatcher() {
		static {
			fixHelper.fixfunc(new int[]{1192, 1193, 1194});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// The button works once both fields hold text.
		@Override
		public void afterTextChanged(Editable s) {
			// Only this field's flag is updated and then combined with the other watcher's last
			// value, so clearing either field disables the button.
			access$2400(UserCommonLogin.this, s.length() > 0);
			if (access$3100(UserCommonLogin.this) && access$3200(UserCommonLogin.this)) {
				access$3300(UserCommonLogin.this).setBackgroundResource(R.drawable.general_btn_selector);
				access$3300(UserCommonLogin.this).setEnabled(true);
			} else {
				access$3300(UserCommonLogin.this).setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				access$3300(UserCommonLogin.this).setEnabled(false);
			}
		}
	};

	public TextWatcher passwordWatcher = new TextWatcher() {
		static {
			fixHelper.fixfunc(new int[]{1203, 1204, 1205});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// The button works once both fields hold text.
		@Override
		public void afterTextChanged(Editable s) {
			// Same check as accountWatcher, setting the password flag instead.
			access$2600(UserCommonLogin.this, s.length() > 0);
			if (access$3100(UserCommonLogin.this) && access$3200(UserCommonLogin.this)) {
				access$3300(UserCommonLogin.this).setBackgroundResource(R.drawable.general_btn_selector);
				access$3300(UserCommonLogin.this).setEnabled(true);
			} else {
				access$3300(UserCommonLogin.this).setBackgroundResource(R.drawable.user_btn_unclickable_selector);
				access$3300(UserCommonLogin.this).setEnabled(false);
			}
		}
	};
}
