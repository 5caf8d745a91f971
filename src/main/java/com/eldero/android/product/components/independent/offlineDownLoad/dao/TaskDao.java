package com.eldero.android.product.components.independent.offlineDownLoad.dao;

import a.does.not.Exists2;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.TaskModel;

import java.util.ArrayList;

public class TaskDao {

	private OfflineDownloadDatabase database;
	
	private Context context;

	static {
		fixHelper.fixfunc(new int[]{112, 113, 114, 115, 116, 117, 118, 119, 120});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Null becomes "" and surrounding whitespace is stripped, so " 42 " gives "42".
	 */
	public static String trimToEmpty(String str) {
		return str == null ? "" : str.trim();
	}

	/**
	 * The database is the shared singleton, so this context only matters if no instance exists
	 * yet.
	 */
	public TaskDao(Context context) {
		this.context = context;
		database = OfflineDownloadDatabase.getInstance(context);
	}

	private native ContentValues a();

	private native ContentValues c(TaskModel task);

	private native ContentValues d(TaskModel task);

	public native ArrayList<TaskModel> a(String resourceId, int startIndex, int endIndex);

	public native boolean a(TaskModel task);

	public native boolean a(String taskId);

	public native boolean b(TaskModel task);

	public native boolean b(String resourceId);

	public native boolean c(String status);
}
