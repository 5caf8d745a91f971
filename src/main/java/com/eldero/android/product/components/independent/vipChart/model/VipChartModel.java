package com.eldero.android.product.components.independent.vipChart.model;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.ResponseListener;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

/**
 * Listens for network responses through ResponseListener and opens its own DbUtils handle in the
 * constructor.
 */
public class VipChartModel implements ResponseListener {
	
	/**
	 * Set only by initConstants during class initialization: modeNone 0, modeLoading 111,
	 * modeLoaded 222.
	 */
	public static int modeNone;
	public static int modeLoading;
	public static int modeLoaded;
	
	private Context context;
	private Handler handler;
	private DbUtils database;
	
	/**
	 * Paging starts at page 1, with one item per page until changed.
	 */
	private int pageIndex = 1;
	private int pageSize = 1;
	
	private String chartUrl;
	private String chartTitle;
	private ArrayList<VipLiveMessageEntity> messages;
	
	
	static {
		fixHelper.fixfunc(new int[]{1620, 1621, 1622, 1623, 1624, 1625, 1626, 1627});
        // Runs after fixHelper.fixfunc, so the mode values are set only once that call has
        // returned.
        initConstants();
        // SDK_INT is at least 1 on any device, so this branch never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }
	
	static void initConstants() {
        modeNone = 0;
        modeLoading = 111;
        modeLoaded = 222;
    }
	
	public VipChartModel(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		
		// Opens jmportal.db at version 3. Both flag calls below finish before any request method
		// can use the handle.
		database = DbUtils.create(context, "jmportal.db", 3, null);
		database.configAllowTransaction(true);
		database.configDebug(true);
	}

	public native void a(int pageIndex, int pageSize);
	
	public native void a(String url);
	
	public native void a(String title, String url);
	
	public native void a(String title, String image, String imageW, String imageH);

	public native void a(String user_id, int chart_id, int pageIndex, int pageSize);
	
	public native void b(String last_id, int chart_id, int pageIndex, int pageSize);
	
	@Override
	public native void onSuccess(Bundle bundle, int requestCode);

	@Override
	public native void onFailure(Bundle bundle, int requestCode);
	
}
