package com.eldero.android.product.components.base.column.model;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.http.listener.ResponseListener;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

public class ColumnDataModel implements ResponseListener {
	/**
	 * Static, so the value is shared by every model instance. It is set to 0 when the class loads.
	 */
	public static int initFlag;
	private String lastChannelId;
	private String lastTitle;
	private Activity activity;
	private Handler handler;
	private DbUtils dbUtils;

	static {
		fixHelper.fixfunc(new int[]{3481, 3482, 3483, 3484, 3485, 3486});
		resetInitFlag();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	// Accessors used by the natively implemented inner classes
	static DbUtils access$2100(ColumnDataModel model) {
		return model.dbUtils;
	}

	static Handler access$2300(ColumnDataModel model) {
		return model.handler;
	}

	static void resetInitFlag() {
		initFlag = 0;
	}

	/**
	 * The handler is kept for passing results back. The activity is also used to open the
	 * database.
	 */
	public ColumnDataModel(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Each model opens the database jmportal.db at version 3.
		dbUtils = DbUtils.create(activity, "jmportal.db", 3, null);
		dbUtils.b(true);
		dbUtils.a(true);
	}

	public native void loadCache(String id);

	public native void loadColumns(String id);

	@Override
	public native void onSuccess(Bundle bundle, int status);

	@Override
	public native void onFailure(Bundle bundle, int status);

	public native ArrayList<ColumnEntity> getColumns(String result, String channelid);

	public native void refresh(String channelId);
}
