package com.eldero.android.product.components.base.user.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.EditTextWithDelete;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

/**
 * 用户中心 修改密码
 */
public class UserCommonUpdatePass extends BaseActivity {
	/**
	 * Shared by all instances. initStaticFields sets it to null when the class loads.
	 */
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
	 * Static, so the timer outlives any single activity instance.
	 */
	public static UserCommonUpdatePass.ResendCountDown countDownTimer;

	private String account;
	private String code = "";
	private String newPassword = "";
	private String repeatPassword = "";

	private boolean codeSent = false;
	private boolean passwordValid = false;

	/**
	 * onClick is native: if it runs before its implementation is bound, it throws
	 * UnsatisfiedLinkError.
	 */
	public View.OnClickListener getCodeListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{1227, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public native void onClick(View v);
	};

	public View.OnClickListener submitListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{1226, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public native void onClick(View v);
	};

	public TextWatcher newPasswordWatcher = new TextWatcher() {
		static {
			fixHelper.fixfunc(new int[]{1137, 1138, 1139});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public native void afterTextChanged(Editable s);

		@Override
		public native void beforeTextChanged(CharSequence s, int start, int count, int after);

		@Override
		public native void onTextChanged(CharSequence s, int start, int before, int count);
	};

	public TextWatcher repeatPasswordWatcher = new TextWatcher() {
		static {
			fixHelper.fixfunc(new int[]{1132, 1133, 1134});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public native void afterTextChanged(Editable s);

		@Override
		public native void beforeTextChanged(CharSequence s, int start, int count, int after);

		@Override
		public native void onTextChanged(CharSequence s, int start, int before, int count);
	};

	// 方法实现由 fixHelper 在运行时注册
	static {
		// Runs once at class load, before onCreate or any native method here can be called.
		fixHelper.fixfunc(new int[]{614, 615, 616, 617, 618, 619});
		initStaticFields();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	static void initStaticFields() {
		instance = null;
	}

	private native void m();

	@Override
	public native void h();

	@SuppressLint("HandlerLeak")
	public native void k();

	public native void l();

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();

	/**
	 * A non-static inner class: each timer holds its enclosing activity. The static countDownTimer
	 * field keeps both reachable until it is replaced or cleared.
	 */
	class ResendCountDown extends CountDownTimer {
		static {
			fixHelper.fixfunc(new int[]{446, 447});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		/**
		 * millisInFuture is the total duration and countDownInterval the gap between onTick calls.
		 * For example, 60000 and 1000 give about one tick per second for a minute.
		 */
		public ResendCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public native void onFinish();

		@Override
		public native void onTick(long millisUntilFinished);
	}
}
