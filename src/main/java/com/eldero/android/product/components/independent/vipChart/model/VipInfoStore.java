package com.eldero.android.product.components.independent.vipChart.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

/**
 * Takes a DbUtils handle from its caller instead of opening one, so the caller decides which
 * database and settings it uses.
 */
public class VipInfoStore {
	
	private Context context;
	private DbUtils database;
	
	static {
		fixHelper.fixfunc(new int[]{3534, 3535});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public VipInfoStore(Context context, DbUtils database) {
		this.context = context;
		this.database = database;
	}

	public native VipInfoListEntity a(String vip_id);
	
	/**
	 * Takes the same pageIndex and pageSize pair as the paging methods in VipChartModel.
	 */
	public native void a(String vip_id, Handler vipInfoHandler, int pageIndex, int pageSize);
	
	
}
