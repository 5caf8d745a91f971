/*
 * Fetches the server's list of offline channels and stores it. requestResourceList opens the
 * resource DAO, sends the list URL with request code 123, and handles the answer in an anonymous
 * listener. On success each entry of the resource array is saved through saveResources, which
 * keeps a known channel's choice and download state; nothing is posted to the handler. On failure
 * a toast names bad network or server error, and RESOURCE_LIST_ERROR is sent.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.core.task;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.ResourceDao;
import com.ali.fixHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListLoader {
	
	private Activity activity;
	
	private Handler handler;
	
	private ResourceDao resourceDao;
	
	public ResourceListLoader(Activity activity,Handler handler){
		this.activity = activity;
		this.handler = handler;
	}
	
	public void requestResourceList(){
		// Created here rather than in the constructor. The listener below reads this field, so it
		// must be set before the send.
		resourceDao = new ResourceDao(activity);
		String url = ApiClient.getInstance().getOfflineListUrl();
		Log.i("dev123", "离线下载列表url===="+url);
		RequestSender.send(url, 123, new ResponseListener() {

			static {
				fixHelper.fixfunc(new int[]{4862, 4863});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			
			/** {"resource":[{"resourceid","resourcename","categoryid","title"}]} is saved as the channel list. */
			@Override
			public void onSuccess(Bundle bundle, int requestCode) {
				ArrayList<OfflineResource> list = new ArrayList<OfflineResource>();
				try {
					// getJSONArray throws when resource is missing. Unlike the update check, a
					// missing array therefore saves nothing.
					JSONArray array = new JSONObject(bundle.getString(AppConfig.RESULT)).getJSONArray("resource");
					for (int i = 0; i < array.length(); i++) {
						JSONObject js = array.getJSONObject(i);
						OfflineResource resource = new OfflineResource();
						resource.setResourceid(js.optString("resourceid"));
						resource.setResourceName(js.optString("resourcename"));
						resource.setCategoryId(js.optString("categoryid"));
						resource.setTitle(js.optString("title"));
						list.add(resource);
					}
					// Reached only after every entry parsed. A bad entry throws first and leaves
					// the table untouched.
					resourceDao.saveResources(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Bundle bundle, int requestCode) {
				String type = bundle.getString(AppConfig.RESULT);
				if (AppConfig.BAD_NET.equals(type)) {
					ToastHelper.getInstance().show(activity.getString(R.string.bad_net), activity);
				} else if (AppConfig.SERVER_ERROR.equals(type)) {
					ToastHelper.getInstance().show("服务器异常", activity);
				}
				// Sent for every failure type, after any toast.
				handler.sendEmptyMessage(AppConstants.RESOURCE_LIST_ERROR);
			}
		});
	
	}

}
