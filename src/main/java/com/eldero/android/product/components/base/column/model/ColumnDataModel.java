package com.eldero.android.product.components.base.column.model;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class ColumnDataModel implements ResponseListener {
	/**
	 * Static, so the value is shared by every model instance. It is set to 0 when the class loads.
	 */
	public static int initFlag;
	/** Handler messages: the saved columns, the server's columns (both obj = ArrayList), no answer. */
	public static final int CACHED = 1, LOADED = 2, FAILED = 3;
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
		dbUtils.configAllowTransaction(true);
		dbUtils.configDebug(true);
	}

	/** The saved columns of the channel, read off the main thread. */
	public void loadCache(String id) {
		new ColumnLoadThread(this, id).start();
	}

	public void loadColumns(String id) {
		lastChannelId = id;
		RequestSender.send(ApiClient.getInstance().getColumnsUrl(id), 0, this);
	}

	@Override
	public void onSuccess(Bundle bundle, int status) {
		handler.obtainMessage(LOADED, getColumns(bundle.getString(AppConfig.RESULT), lastChannelId)).sendToTarget();
	}

	@Override
	public void onFailure(Bundle bundle, int status) {
		handler.sendEmptyMessage(FAILED);
	}

	/**
	 * The columns of channelid: parsed from result (the server's JSON reply) and saved in place of
	 * the old ones, or, when result is null, the saved ones.
	 */
	public ArrayList<ColumnEntity> getColumns(String result, String channelid) {
		ArrayList<ColumnEntity> columns = new ArrayList<ColumnEntity>();
		try {
			if (result == null) {
				columns.addAll(dbUtils.<ColumnEntity>findAll(Selector.from(ColumnEntity.class)
						.where("channelid", "=", channelid).orderBy("id")));
				return columns;
			}
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ColumnEntity column = new ColumnEntity();
				column.setChannelid(channelid);
				column.setResourceId(o.optString("resourceid"));
				column.setResourceName(o.optString("resourcename"));
				column.setResourceType(o.optString("resourcetype"));
				column.setCommonType(o.optString("commontype"));
				column.setHudongType(o.optString("hudongtype"));
				column.setHudongUrl(o.optString("hudongurl"));
				column.setWeibotype(o.optString("weibotype"));
				column.setBannerid(o.optString("bannerid"));
				column.setIssearch(o.optInt("issearch"));
				column.setImageurl(o.optString("imageurl"));
				columns.add(column);
			}
			dbUtils.delete(ColumnEntity.class, WhereBuilder.b("channelid", "=", channelid));
			dbUtils.saveAll(columns);
		} catch (Exception e) {
			// a reply that is no list of columns, or the database refusing: no columns
			e.printStackTrace();
		}
		return columns;
	}

	/** Asks the server again for the channel's columns. */
	public void refresh(String channelId) {
		loadColumns(channelId);
	}
}
