/*
 * Downloads an update package in the background and passes it to the system installer, showing
 * progress in a notification. onPreExecute sets the save folder and the notification channel,
 * shows the first notification and starts a timer. doInBackground streams the file and counts
 * bytes into progress. Every 500 ms the timer calls onDownloadProgress, whose publishProgress
 * carries progress and maxProgress to onProgressUpdate. onPostExecute stops the timer, then opens
 * the installer or reports failure.
 */
package com.eldero.android.product.components.base.update;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.ali.fixHelper;
import com.eldero.android.platform.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Timer;

public class ApkDownloadTask extends AsyncTask {

	private Context context;
	private String url;
	private Notification notification;
	private NotificationManager notificationManager;
	/**
	 * Every notify and cancel uses this one id, so each new notification replaces the previous
	 * one.
	 */
	private final int taskId = 1;
	private int progress;
	private int maxProgress;
	private String savePath;
	private String apkFileName = "weidoor_product.apk";
	private NumberFormat numberFormat = NumberFormat.getInstance();
	private Timer timer;

	static {
		fixHelper.fixfunc(new int[]{4907, 4908, 4909, 4910, 4911, 4912, 4913});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ApkDownloadTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * Saves the file at url as savePath/apkFileName, counting progress and maxProgress as it goes;
	 * the file's path, or null when it could not be fetched.
	 */
	protected String download(Void... params) {
		File file = new File(savePath, apkFileName);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// getContentLength returns -1 when the server sends no length; the bar is then
			// indeterminate and no percentage is shown.
			maxProgress = connection.getContentLength();
			InputStream in = connection.getInputStream();
			// The folder is created before the FileOutputStream, because opening a file in a
			// missing folder fails.
			new File(savePath).mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				progress += n;
			}
			out.close();
			in.close();
			connection.disconnect();
			return file.getPath();
		} catch (IOException e) {
			// The partial file is deleted so no truncated package is left for a later install.
			file.delete();
			return null;
		}
	}

	/** A whole file goes to the installer; a failed download says so in the notification. */
	protected void onDownloadFinished(String result) {
		if (result == null) {
			showNotification("新版本下载失败", false);
			return;
		}
		// The ongoing progress notification is cleared before the installer opens.
		notificationManager.cancel(taskId);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(result)), "application/vnd.android.package-archive");
		// NEW_TASK is needed because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Called by the timer: hands the bytes so far and the total to the main thread. */
	protected void onDownloadProgress(Integer... values) {
		publishProgress(progress, maxProgress);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return download();
	}

	@Override
	protected void onPostExecute(Object result) {
		// The timer stops first, so no later tick republishes progress over the final state.
		timer.cancel();
		onDownloadFinished((String) result);
	}

	@Override
	protected void onPreExecute() {
		// savePath is set here, before doInBackground reads it.
		savePath = AppConfig.BASE_PATH + "update/";
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26; showNotification sets the channel id under
		// the same check.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(
					new NotificationChannel("update", "版本更新", NotificationManager.IMPORTANCE_LOW));
		}
		// Percentages are shown as whole numbers.
		numberFormat.setMaximumFractionDigits(0);
		showNotification("正在下载新版本", true);
		Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
		timer = new Timer();
		// The first tick comes after 500 ms and then one every 500 ms, on the timer's own thread.
		timer.schedule(new DownloadProgressTimerTask(this), 500, 500);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		int done = (Integer) values[0], total = (Integer) values[1];
		// Skipped when the length is unknown or zero. For example, 2,500,000 of 10,000,000 bytes
		// gives 25.0, shown as "25%".
		if (total > 0) {
			showNotification("已下载" + numberFormat.format(100.0 * done / total) + "%", true);
		}
	}

	/** The notification (id taskId); while ongoing it shows a bar of progress out of maxProgress. */
	private void showNotification(String text, boolean ongoing) {
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("版本更新")
				.setContentText(text).setOngoing(ongoing);
		if (ongoing) {
			// The bar is indeterminate when maxProgress is 0 or less.
			builder.setProgress(maxProgress, progress, maxProgress <= 0);
		}
		if (Build.VERSION.SDK_INT >= 26) {
			builder.setChannelId("update");
		}
		notification = builder.build();
		notificationManager.notify(taskId, notification);
	}

}
