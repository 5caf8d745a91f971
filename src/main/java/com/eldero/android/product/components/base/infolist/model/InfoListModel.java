package com.eldero.android.product.components.base.infoList.model;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.util.net.ResponseListener;
import com.lidroid.xutils.DbUtils;

/**
 * Implements ResponseListener, so request results come back through onSuccess and onFailure along
 * with the requestCode that was sent.
 */
public class InfoListModel implements ResponseListener{
	static{
		fixHelper.fixfunc(new int[]{354,355,356,357,358,359,360});
		if(Build.VERSION.SDK_INT<=0){
			Exists2.class.toString();
		}
	}
	private Context context;
	private DbUtils db;
	private Handler handler;
	
	/**
	 * These are public and not final, so any class can reassign them. STATE_NONE is zero, the same
	 * as an unset int.
	 */
	public static int STATE_NONE=0,STATE_LOADING=111,STATE_DONE=222;
	private int pageIndex;
	public InfoListModel(Context context,Handler handler){
		this.context=context;
		this.handler=handler;
		// Same file name and version 3 as SplashModel. Changing one without the other points the
		// two classes at different schema versions of one file.
		this.db=DbUtils.create(context,"jmportal.db",3,null);
		db.b(true);
		db.a(true);
	}
	public native void loadEntries(String id, int i);
	public native void deleteEntries(String id);
	public native void refreshList(String id, int i);
	public native void markRead(String id,String resourceid);
	public native void saveEntry(String id, int resourceid, String title,String publishDate, String time,int isRead, boolean topshow);
	@Override
	public native void onSuccess(Bundle data,int requestCode);
	@Override
	public native void onFailure(Bundle data,int requestCode);
}
