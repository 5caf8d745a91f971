/*
 * Loads an unpacked offline package's description into the database on a background thread.
 * startDownload parses the JSON text passed as url and replaces the task rows of its categoryid
 * with one row per list item. Each row's images become a comma-joined list of full paths under the
 * unpacked folder. It then records the package's ziptime and the current time on the resource row.
 * Whether parsing succeeded or not, the handler then gets OFFLINE_SAVED.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.core.task;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.TaskModel;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.ResourceDao;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.TaskDao;
import com.eldero.android.product.config.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStarter {

	private Activity activity;
	private Boolean running;

	public DownloadStarter(Activity activity) {
		this.activity = activity;
	}

	public void startDownload(final String url, final Handler handler,
			final int pageIndex, final int pageSize) {
		new Thread() {
			static {
				fixHelper.fixfunc(new int[]{2335, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/**
			 * url holds the text of the package's json.txt: its resourceid, categoryid, ziptime and
			 * list of items, each with the file names of its pictures in the unpacked folder.
			 */
			@Override
			public void run() {
				try {
					JSONObject js = new JSONObject(url);
					String resourceid = js.getString("resourceid");
					String categoryid = js.getString("categoryid");
					// Example: resourceid "7" gives OFFLINE_RES_PATH + "/res7/7/".
					String dir = AppConstants.OFFLINE_RES_PATH + "/res" + resourceid + "/" + resourceid + "/";
					TaskDao taskDao = new TaskDao(activity);
					// Deleting first makes loading the same package again replace its items rather
					// than duplicate them. A JSONException further on leaves only the items
					// inserted before it.
					taskDao.deleteItems(categoryid);
					JSONArray array = js.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						TaskModel task = new TaskModel();
						task.setId(item.optString("id"));
						task.setCategoryId(categoryid);
						task.setTitle(item.optString("title"));
						task.setText(item.optString("text"));
						task.setTime(item.optString("time"));
						JSONArray images = item.getJSONArray("images");
						String paths = "";
						for (int j = 0; j < images.length(); j++) {
							// Example: images ["a.jpg","b.jpg"] give dir + "a.jpg," + dir +
							// "b.jpg". An empty array leaves "".
							paths += (j == 0 ? "" : ",") + dir + images.getString(j);
						}
						task.setImages(paths);
						taskDao.insert(task);
					}
					OfflineResource resource = new OfflineResource();
					resource.setResourceid(resourceid);
					resource.setZiptime(js.optString("ziptime"));
					resource.setPubDate(RequestLoader.formatTime(System.currentTimeMillis()));
					// saveDownload only updates an existing row, so nothing is recorded when the
					// resource table has no row for resourceid.
					new ResourceDao(activity).saveDownload(resource);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent outside the try, so the caller hears back even after a parse error.
				// pageIndex and pageSize travel in arg1 and arg2.
				handler.sendMessage(handler.obtainMessage(AppConstants.OFFLINE_SAVED, pageIndex, pageSize));
			}
		}.start();
	}
}
