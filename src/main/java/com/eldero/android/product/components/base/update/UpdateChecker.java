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
import com.eldero.android.product.api.ApiClient;

import java.util.HashMap;

public class UpdateChecker {

	/**
	 * Created when the class loads, so getInstance never returns null and every caller shares one
	 * instance and one checkCount.
	 */
	private static UpdateChecker instance = new UpdateChecker();

	/**
	 * Static and never changed in this class, so every request sent by checkUpdate passes 0.
	 */
	private static int checkCount = 0;

	private UpdateChecker() {
	}

	public static UpdateChecker getInstance() {
		return instance;
	}

	public void checkUpdate(String appKey, final Activity activity,
			final MaterialDialog progressDialog) {
		// The version-check URL comes from ApiClient on every call; the outcome arrives in the
		// listener's onSuccess or onFailure.
		String uri = ApiClient.getInstance().getCheckVersionUrl();
		Log.i("fpp123","检查版本更新"+uri);
		RequestSender.send(uri, checkCount, new ResponseListener() {

			static {
				fixHelper.fixfunc(new int[]{3903, 3904});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public native void onSuccess(Bundle data, int requestCode);

			@Override
			public native void onFailure(Bundle data, int requestCode);
		});
	}

    /**
     * Built on BaseActivity.currentActivity, not on baseActivity, so the dialog shows over
     * whichever activity is current when this runs. intent_data must not be null; a missing
     * "prompt" key gives null text.
     */
    private void showForcedUpdateDialog(final Context baseActivity, final HashMap<String, String> intent_data) {
		new MaterialDialog.Builder(BaseActivity.currentActivity)
		.theme(Theme.LIGHT)
		.c(false)
		.a(R.string.check_version_prompt_update)
		.b(intent_data.get("prompt"))
		.d(R.string.sure)
		.f(R.string.cancle)
		.e(Color.parseColor("#444344"))
		.callback(new MaterialDialog.ButtonCallback() {

			static {
				fixHelper.fixfunc(new int[]{3929, 3930});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public native void b(MaterialDialog dialog);

			@Override
			public native void c(MaterialDialog dialog);
		}).f();
	}
    
	/**
	 * Same source of activity and prompt text as the forced dialog, with no custom button color.
	 */
	private void showOptionalUpdateDialog(final Context baseActivity , final HashMap<String, String> intent_data) {
		new MaterialDialog.Builder(BaseActivity.currentActivity)
		.theme(Theme.LIGHT)
		.b(false)
		.a(R.string.check_version_prompt_update)
		.b(intent_data.get("prompt"))
		.d(R.string.sure)
		.f(R.string.cancle)
		.callback(new MaterialDialog.ButtonCallback() {

			static {
				fixHelper.fixfunc(new int[]{3734, 3735});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public native void b(MaterialDialog dialog);

			@Override
			public native void c(MaterialDialog dialog);
		}).f();
	}


    /**
     * Each call starts a new task; nothing here stops two downloads from running at once.
     */
    private void startDownload(Context baseActivity,String url) {
    	new ApkDownloadTask(baseActivity, url).execute();
	}

}
