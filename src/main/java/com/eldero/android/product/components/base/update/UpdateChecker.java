/*
 * Asks the server for version information and answers with a toast, a forced update dialog or an
 * optional one. checkUpdate sends the request and dismisses the given progress dialog on success
 * or failure. The JSON reply is copied into a string map, whose "update", "force", "prompt" and
 * "url" entries choose and fill the dialog. Both dialogs are built on
 * BaseActivity.currentActivity, and accepting either one starts an ApkDownloadTask for the url.
 */
package com.eldero.android.product.components.base.update;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class UpdateChecker {

	/**
	 * Created once when the class loads; the private constructor keeps getInstance the only way
	 * in.
	 */
	private static UpdateChecker instance = new UpdateChecker();

	/**
	 * Passed as the request id of each check.
	 */
	private static int checkCount = 0;

	private UpdateChecker() {
	}

	public static UpdateChecker getInstance() {
		return instance;
	}

	public void checkUpdate(String appKey, final Activity activity,
			final MaterialDialog progressDialog) {
		String uri = ApiClient.getInstance().getCheckVersionUrl();
		Log.i("fpp123","检查版本更新"+uri);
		RequestSender.send(uri, checkCount, new ResponseListener() {

			static {
				fixHelper.fixfunc(new int[]{3903, 3904});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/**
			 * The reply's fields become intent_data: "update" "1" when the server has a newer
			 * version, "force" "1" when this one may no longer be used, "prompt" and the file's "url".
			 */
			@Override
			public void onSuccess(Bundle data, int requestCode) {
				progressDialog.dismiss();
				try {
					JSONObject json = new JSONObject(data.getString(AppConfig.RESULT));
					HashMap<String, String> intent_data = new HashMap<String, String>();
					Iterator<String> keys = json.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						// Android's getString turns non-string values into text, so a reply of
						// {"update":1} stores "1" and matches below.
						intent_data.put(key, json.getString(key));
					}
					// Worked cases: "update" missing or not "1" gives the toast; "update" "1" with
					// "force" "1" gives the forced dialog; "update" "1" with any other "force"
					// gives the optional dialog.
					if (!"1".equals(intent_data.get("update"))) {
						ToastHelper.getInstance().show("当前已是最新版本", activity);
					} else if ("1".equals(intent_data.get("force"))) {
						showForcedUpdateDialog(activity, intent_data);
					} else {
						showOptionalUpdateDialog(activity, intent_data);
					}
				} catch (JSONException e) {
					ToastHelper.getInstance().show(activity.getString(R.string.server_error), activity);
				}
			}

			@Override
			public void onFailure(Bundle data, int requestCode) {
				progressDialog.dismiss();
				// A failure whose result equals BAD_NET shows the bad-network text; any other
				// failure shows the server error.
				ToastHelper.getInstance().show(activity.getString(AppConfig.BAD_NET.equals(data.getString(AppConfig.RESULT))
						? R.string.bad_net : R.string.server_error), activity);
			}
		});
	}

    private void showForcedUpdateDialog(final Context baseActivity, final HashMap<String, String> intent_data) {
		// The dialog is built on the current activity, while the passed context is used only for
		// the download.
		new MaterialDialog.Builder(BaseActivity.currentActivity)
		.theme(Theme.LIGHT)
		.cancelable(false)
		.title(R.string.check_version_prompt_update)
		.content(intent_data.get("prompt"))
		.positiveText(R.string.sure)
		.negativeText(R.string.cancle)
		.positiveColor(Color.parseColor("#444344"))
		.callback(new MaterialDialog.ButtonCallback() {

			static {
				fixHelper.fixfunc(new int[]{3929, 3930});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onPositive(MaterialDialog dialog) {
				startDownload(baseActivity, intent_data.get("url"));
			}

			/** This version may not be used any more, so declining leaves the app. */
			@Override
			public void onNegative(MaterialDialog dialog) {
				BaseActivity.currentActivity.finishAffinity();
			}
		}).show();
	}
    
	private void showOptionalUpdateDialog(final Context baseActivity , final HashMap<String, String> intent_data) {
		new MaterialDialog.Builder(BaseActivity.currentActivity)
		.theme(Theme.LIGHT)
		.autoDismiss(false)
		.title(R.string.check_version_prompt_update)
		.content(intent_data.get("prompt"))
		.positiveText(R.string.sure)
		.negativeText(R.string.cancle)
		.callback(new MaterialDialog.ButtonCallback() {

			static {
				fixHelper.fixfunc(new int[]{3734, 3735});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onPositive(MaterialDialog dialog) {
				dialog.dismiss();
				startDownload(baseActivity, intent_data.get("url"));
			}

			@Override
			public void onNegative(MaterialDialog dialog) {
				dialog.dismiss();
			}
		}).show();
	}


    private void startDownload(Context baseActivity,String url) {
    	// execute runs onPreExecute on the calling thread, which shows a toast and a notification;
    	// here it is called from the dialogs' button callbacks.
    	new ApkDownloadTask(baseActivity, url).execute();
	}

}
