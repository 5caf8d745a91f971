/*
 * Background thread that refreshes the stored splash pictures. It downloads the list JSON into
 * SplashModel's image folder, parses it into SplashEntity objects and downloads each picture into
 * the same folder. It then replaces every stored SplashEntity row with the entries whose picture
 * arrived. Last, it sends message 1 to the handler. SplashModel.loadImagesAsync starts it and
 * supplies the database through getDb.
 */
package com.eldero.android.product.components.base.splash.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.util.FileDownloader;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.product.config.ApiClient;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class LoadImagesThread extends Thread{
	static{
		fixHelper.fixfunc(new int[]{3751,1});
		if(Build.VERSION.SDK_INT<=0){
			Exists0.class.toString();
		}
	}
	final Handler handler;
	final SplashModel owner;
	LoadImagesThread(SplashModel owner,Handler handler){
		this.owner=owner;
		this.handler=handler;
	}
	/**
	 * Downloads the list and its pictures, replaces the stored list, then sends what 1.
	 */
	@Override
	public void run() {
		String folder = SplashModel.imageFolder();
		if (FileDownloader.download(ApiClient.getInstance().getSplashUrl(), folder, "splash.json")) {
			try {
				// The whole file must be a JSON array; any other shape throws JSONException, and
				// the stored rows are left untouched.
				JSONArray array = new JSONArray(FileUtils.readFile(folder + "splash.json"));
				ArrayList<SplashEntity> list = new ArrayList<SplashEntity>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					SplashEntity entity = new SplashEntity();
					entity.setId(item.optString("id"));
					entity.setTitle(item.optString("title"));
					entity.setImageurl(item.optString("imageurl"));
					entity.setLinkurl(item.optString("linkurl"));
					// An entry is kept only if its picture downloaded, so each saved row had a
					// local file when it was saved.
					if (FileDownloader.download(entity.getImageurl(), folder, FileUtils.getFileName(entity.getImageurl()))) {
						list.add(entity);
					}
				}
				// Old rows are deleted only after parsing and all downloads finish. An empty array
				// still runs this step and leaves the table empty.
				owner.getDb().deleteAll(SplashEntity.class);
				owner.getDb().saveAll(list);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// Also sent when the list download fails or a JSONException or DbException was caught, so
		// the listening handler hears back in those cases too.
		handler.sendEmptyMessage(1);
	}
}
