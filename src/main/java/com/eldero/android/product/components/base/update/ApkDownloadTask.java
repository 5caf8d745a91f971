package com.eldero.android.product.components.base.update;

import a.does.not.Exists0;

import android.content.Context;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.AsyncTask;
import android.os.Build;

import com.ali.fixHelper;

import java.text.NumberFormat;
import java.util.Timer;

public class ApkDownloadTask extends AsyncTask {

	private Context context;
	private String url;
	private Notification notification;
	private NotificationManager notificationManager;
	/**
	 * Fixed at 1 and final, so every instance has the same id.
	 */
	private final int taskId = 1;
	private int progress;
	private int maxProgress;
	private String savePath;
	/**
	 * The name is constant, so successive downloads reuse one file name under savePath.
	 */
	private String apkFileName = "weidoor_product.apk";
	private NumberFormat numberFormat = NumberFormat.getInstance();
	private Timer timer;

	static {
		fixHelper.fixfunc(new int[]{4907, 4908, 4909, 4910, 4911, 4912, 4913});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * AsyncTask requires execute on the main thread, where onPreExecute runs before the background
	 * work starts.
	 */
	public ApkDownloadTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	protected native String download(Void... params);

	protected native void onDownloadFinished(String result);

	protected native void onDownloadProgress(Integer... values);

	@Override
	protected native Object doInBackground(Object[] params);

	@Override
	protected native void onPostExecute(Object result);

	@Override
	protected native void onPreExecute();

	@Override
	protected native void onProgressUpdate(Object[] values);

}
