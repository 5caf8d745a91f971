package com.eldero.android.product.components.splash.presenter;

import android.support.v4.app.FragmentActivity;

import com.eldero.android.product.components.base.splash.ui.SplashFragment;

/**
 * Puts the splash pictures on the start screen. When they end, SplashFragment asks the start
 * screen to open the main screen.
 */
public class SplashPresenter {

	private FragmentActivity activity;

	public SplashPresenter(FragmentActivity activity) {
		this.activity = activity;
	}

	public void showSplash(int containerId) {
		activity.getSupportFragmentManager().beginTransaction().add(containerId, new SplashFragment()).commit();
	}
}
