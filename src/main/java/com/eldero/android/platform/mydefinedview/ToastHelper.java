package com.eldero.android.platform.mydefinedview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Short toasts, and a small loading dialog for the instance that shows it.
 */
public class ToastHelper {

	/** The application context for shortToast; the application sets it when it starts. */
	public static Context appContext;

	private static ToastHelper instance;

	private Dialog dialog;

	public static ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper();
		}
		return instance;
	}

	public void show(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void shortToast(String text) {
		Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
	}

	public void showDialog(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(new ProgressBar(context));
		dialog.show();
	}

	public void dismiss() {
		// The loading dialog may already be gone, or never shown.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
