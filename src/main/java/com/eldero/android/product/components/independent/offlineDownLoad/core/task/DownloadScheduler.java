/*
 * Gives the offline screens the chosen channels and runs two background jobs that report through a
 * Handler: paging a channel's stored items, and wiping all offline data. startSync reads one page
 * from the task table and posts it to the constructor's handler. startPolling starts a thread that
 * deletes every channel's items, resets every resource row and removes both offline folders, then
 * sets the volatile cleared flag. A Timer task that checks every 40 ms sees the flag, cancels the
 * timer and sends OFFLINE_CLEARED to the handler passed to startPolling.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.core.task;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.ResourceDao;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.TaskDao;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.TaskModel;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 下載器
 */
public class DownloadScheduler {

	private Activity activity;
	
	private Handler handler;
	
	private ResourceDao resourceDao;

	/** Set by startPolling's thread when the clearing is done; its timer task reports it. */
	private volatile boolean cleared;

	public DownloadScheduler(Activity activity,Handler handler) {
		this.activity = activity;
		this.handler = handler;
		this.resourceDao = new ResourceDao(activity);
	}
	
	public ArrayList<OfflineResource> findResources(String resourceId){
		return resourceDao.queryById(resourceId);		
	}
	
	public ArrayList<OfflineResource> getDownloadedResources(){
		return resourceDao.queryChosen();
	}

	/**
	 * Example: pageIndex 2 and pageSize 10 ask queryPage for indexes 10 to 20, which it turns into
	 * the limit "10,10". The list holds the items whose categoryid equals resourceId.
	 */
	public void startSync(final String resourceId,	final int pageIndex, final int pageSize) {
		new Thread() {
			static {
				fixHelper.fixfunc(new int[]{3580, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void run() {
				// pageIndex counts from 1
				ArrayList<TaskModel> list = new TaskDao(activity).queryPage(resourceId, (pageIndex - 1) * pageSize,
						pageIndex * pageSize);
				// Posted as what 0 with the list, possibly empty, as obj.
				handler.sendMessage(handler.obtainMessage(0, list));
			}
		}.start();
	}

	public void startPolling(final Timer timer,
			final Context context, final Handler handler) {
		
			timer.schedule(new TimerTask() {
			static {
				fixHelper.fixfunc(new int[]{3550, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void run() {
				// The flag is reset before cancelling, so OFFLINE_CLEARED is sent once. The flag
				// is volatile because it is written on the clearing thread and read on the Timer's
				// thread.
				if (cleared) {
					cleared = false;
					timer.cancel();
					handler.sendEmptyMessage(AppConstants.OFFLINE_CLEARED);
				}
			}

		}, 40, 40 * 1); // 40毫秒轮训

		new Thread() {
			static {
				fixHelper.fixfunc(new int[]{3521, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void run() {
				// every channel's items and packages go, and no channel stays chosen
				TaskDao taskDao = new TaskDao(context);
				// Each channel's items are deleted by its categoryid, which resetAll leaves
				// unchanged.
				for (OfflineResource resource : resourceDao.queryAll()) {
					taskDao.deleteItems(resource.getCategoryId());
				}
				resourceDao.resetAll();
				delete(new File(AppConstants.OFFLINE_ZIP_PATH));
				delete(new File(AppConstants.OFFLINE_RES_PATH));
				// Set last, so the timer reports only after the database rows and both folders are
				// gone.
				cleared = true;
			}
		}.start();
	}

	/**
	 * Removes a file, or a folder with its children first, because File.delete fails on a
	 * non-empty folder. listFiles returns null for a plain file or a missing path, so both end at
	 * the single delete. Failed deletes are ignored.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

}
