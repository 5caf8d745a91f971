/*
 * Reads VIP entries back from a DbUtils database supplied by the caller, either a single entry by
 * id or a page of entries. A page is posted to a handler the caller gives rather than returned.
 */
package com.eldero.android.product.components.independent.vipChart.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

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

	/** The entry kept for vip_id, null when none. */
	public VipInfoListEntity findVipInfo(String vip_id) {
		try {
			// Any database error is printed and turned into null, so null covers both "none kept"
			// and "read failed".
			return database.findById(VipInfoListEntity.class, vip_id);
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public void loadVipList(String vip_id, Handler vipInfoHandler, int pageIndex, int pageSize) {
		// the entries kept, newest first; from vip_id on when one is given
		Selector selector = Selector.from(VipInfoListEntity.class).orderBy("time", true).limit(pageSize).offset((pageIndex - 1) * pageSize);
		// An empty vip_id means no bound; otherwise only entries whose vipid is at or below it are
		// read.
		if (!"".equals(vip_id)) {
			selector.where("vipid", "<=", vip_id);
		}
		try {
			// arg1 carries pageIndex, as in VipChartModel.onSuccess; on a database error nothing
			// is posted.
			vipInfoHandler.sendMessage(vipInfoHandler.obtainMessage(VipChartModel.modeLoaded, pageIndex, 0, database.findAll(selector)));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
}
