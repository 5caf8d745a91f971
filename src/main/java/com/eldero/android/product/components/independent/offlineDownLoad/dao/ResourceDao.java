package com.eldero.android.product.components.independent.offlineDownLoad.dao;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.util.ArrayList;

/**
 * 离线下载资源dao
 */
public class ResourceDao {

	/**
	 * This field is static, so each new ResourceDao reassigns it. getInstance keeps returning the
	 * same helper, so all instances still use one database.
	 */
	private static OfflineDownloadDatabase database;

	static {
		fixHelper.fixfunc(new int[]{150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	public ResourceDao(Context context) {
		database = OfflineDownloadDatabase.getInstance(context);
	}

	/**
	 * DownloadScheduler calls b(String) to find resources by id and d() for the downloaded list.
	 * ResourceListCallback passes every parsed list to d(ArrayList).
	 */
	public native void a();

	public native void a(ArrayList<OfflineResource> list);

	public native boolean a(OfflineResource resource);

	public native boolean a(String resourceid);

	public native boolean a(String resourceid, String status);

	public native ArrayList<OfflineResource> b(String resourceid);

	public native void b();

	public native void b(ArrayList<OfflineResource> list);

	public native ArrayList<OfflineResource> c();

	public native boolean c(ArrayList<OfflineResource> list);

	public native ArrayList<OfflineResource> d();

	public native boolean d(ArrayList<OfflineResource> list);

	public native void e();

	public native void f();
}
