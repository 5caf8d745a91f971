package com.eldero.android.platform.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {

	private static long lastClickTime;

	/**
	 * True when the previous call was less than 800 ms ago, so a double tap acts once.
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long interval = time - lastClickTime;
		lastClickTime = time;
		return interval >= 0 && interval < 800;
	}

	public void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Tells the screen that opened the login that the login state changed. */
	public void updateLoginState(Activity activity) {
		activity.setResult(Activity.RESULT_OK);
	}
}
