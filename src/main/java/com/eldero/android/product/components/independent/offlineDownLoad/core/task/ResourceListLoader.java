package com.eldero.android.product.components.independent.offlineDownLoad.core.task;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.ResourceDao;
import com.ali.fixHelper;

public class ResourceListLoader {
	
	private Activity activity;
	
	private Handler handler;
	
	private ResourceDao resourceDao;
	
	public ResourceListLoader(Activity activity,Handler handler){
		this.activity = activity;
		this.handler = handler;
	}
	
	/**
	 * A fresh ResourceDao is created on every call, before the request is sent. The value 123
	 * comes back as requestCode to the anonymous listener's onSuccess and onFail.
	 */
	public void requestResourceList(){
		resourceDao = new ResourceDao(activity);
		String url = ApiClient.getInstance().getOfflineListUrl();
		Log.i("dev123", "离线下载列表url===="+url);
		RequestSender.request(url, 123, new ResponseListener() {

			static {
				fixHelper.fixfunc(new int[]{4862, 4863});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			
			@Override
			public native void onSuccess(Bundle bundle, int requestCode);
			
			@Override
			public native void onFail(Bundle bundle, int requestCode);
		});
	
	}

}
