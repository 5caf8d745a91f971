package com.eldero.android.product.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.product.components.splash.presenter.SplashPresenter;

/**
 * Start screen. It holds a SplashPresenter and a progress dialog. startMain is public, so code
 * outside this class can call it.
 */
public class SplashActivity extends FragmentActivity {

	private MaterialDialog progressDialog;

	private SplashPresenter presenter;

	static {
		// binds the bodies of the native methods below
		fixHelper.fixfunc(new int[]{1581, 1582, 1583, 1584, 1585, 1586});
		// never true; only keeps the class reference
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Every method below is native. The static block above must run before any of them is called.
	 */
	private native void initPresenter();

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	public native void startMain();

	@Override
	protected native void onResume();

	@Override
	protected native void onPause();

	@Override
	protected native void onDestroy();
}
