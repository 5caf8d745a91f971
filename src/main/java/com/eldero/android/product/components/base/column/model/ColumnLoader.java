/*
 * Keeps a context and a database helper for load, a native method, implemented outside Java, that
 * is given a channel id, a handler to report to, a title and an image URL.
 */
package com.eldero.android.product.components.base.column.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

public class ColumnLoader {
	private Context context;
	private DbUtils dbUtils;

	static {
		fixHelper.fixfunc(new int[]{3431, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ColumnLoader(Context context, DbUtils dbUtils) {
		super();
		this.context = context;
		this.dbUtils = dbUtils;
	}

	public native void load(String channelId, Handler handler, String infoTitle, String imageUrl);
}
