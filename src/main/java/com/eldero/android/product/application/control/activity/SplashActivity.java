/*
 * Shows the splash screen: SplashPresenter places its content in splash_content, and startMain
 * moves on to HomeTabActivity and closes this screen. initPresenter must run before showSplash,
 * and the presenter is asked to show the splash only on a fresh start, not when the activity is
 * recreated with saved state. The progress dialog is built once in initPresenter and dismissed on
 * pause and again on destroy.
 */
package com.eldero.android.product.application.control.activity;

import a.does.not.Exists2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.product.components.splash.presenter.SplashPresenter;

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

	private void initPresenter() {
		presenter = new SplashPresenter(this);
		progressDialog = new MaterialDialog.Builder(this).theme(Theme.LIGHT).content(R.string.please_wait)
				.progress(true, 0).cancelable(false).build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		initPresenter();
		// A recreated activity keeps its restored content, so the splash is not placed a second
		// time.
		if (savedInstanceState == null) {
			presenter.showSplash(R.id.splash_content);
		}
	}

	/**
	 * Opens the main screen and closes this one; the progress shows until this screen is left.
	 */
	public void startMain() {
		progressDialog.show();
		startActivity(new Intent(this, HomeTabActivity.class));
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		progressDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressDialog.dismiss();
	}
}
