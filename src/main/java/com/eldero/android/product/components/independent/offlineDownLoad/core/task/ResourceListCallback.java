/*
 * Asks the server whether downloaded packages have updates and passes the answer to the UI.
 * requestUpdate builds the update URL from a channel's ziptime and resourceid and sends it with
 * request code 101, with this object as the listener. On success the body is parsed, each
 * resource's isupdate flag is written to the resource table, and the list is posted to the
 * handler. On failure a toast names bad network or server error, and RESOURCE_LIST_ERROR is
 * posted.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.core.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.R;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.ResourceDao;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源列表同步回复
 */
public class ResourceListCallback implements ResponseListener {
	
	private Activity activity;
	
	private Handler handler;
	
	public ResourceListCallback(Activity activity,Handler handler){
		this.activity = activity;
		this.handler = handler;
	}
	
	public void requestUpdate(String ziptime,String resourceid){
		String url = ApiClient.getInstance().getOfflineUpdateUrl(ziptime,resourceid);
		Log.i("sa", "离线更新url===="+url);
		RequestSender.send(url, 101, this);	
	}
	
	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		String resultString = bundle.getString(AppConfig.RESULT);
		// Responses with any other request code are ignored, and nothing is posted for them.
		if(requestCode==101){
			ArrayList<OfflineResource> resultList = new ArrayList<OfflineResource>();
			resultList = parseResources(resultString);
			Message message = new Message();
			// what 212 carries an ArrayList<OfflineResource>, empty when "resource" is missing or
			// empty; a body that fails to parse is reported as RESOURCE_LIST_ERROR.
			message.what = resultList == null ? AppConstants.RESOURCE_LIST_ERROR : 212;
			message.obj = resultList;
			handler.sendMessage(message);
		}
	}
	
	@Override
	public void onFailure(Bundle bundle, int requestCode) {
		String type = bundle.getString(AppConfig.RESULT);
		if(AppConfig.BAD_NET.equals(type)){
			ToastHelper.getInstance().show(activity.getString(R.string.bad_net), activity);
			
		}else if(AppConfig.SERVER_ERROR.equals(type)){
			ToastHelper.getInstance().show("服务器异常", activity);
			
		}
		// Posted for every failure type, including those that show no toast.
		Message message = new Message();
		message.what = AppConstants.RESOURCE_LIST_ERROR;
		handler.sendMessage(message);
		
	}
	
	/**
	 * Expects {"resource":[{"ziptime":..,"resourceid":..,"isupdate":..}]}, and missing fields
	 * become "". On JSONException, null is returned and nothing is saved.
	 */
	private ArrayList<OfflineResource> parseResources(String object){
		ArrayList<OfflineResource> list = new ArrayList<OfflineResource>();

		try {
			JSONObject obj = new JSONObject(object);
			// optJSONArray gives null for a missing or non-array field, and the check below turns
			// that into an empty list.
			JSONArray array = obj.optJSONArray("resource");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// Reparsing each element's text means an element that is not an object throws
					// JSONException, and the whole list is discarded.
					JSONObject js = new JSONObject(array.get(i).toString());
					OfflineResource resource = new OfflineResource();
					resource.setZiptime(js.optString("ziptime", ""));
					resource.setResourceid(js.optString("resourceid", ""));
					resource.setIsupdate(js.optString("isupdate", ""));
					
					list.add(resource);
				}
			}
			// Runs even for an empty list, which changes no rows.
			ResourceDao dao = new ResourceDao(activity);
			dao.saveUpdateFlags(list);

		} catch (JSONException e) {
			e.printStackTrace();
			// Returning null rather than an empty list lets onSuccess tell a parse error from a
			// server that listed no resources.
			return null;
		}
		return list;
	}

}
