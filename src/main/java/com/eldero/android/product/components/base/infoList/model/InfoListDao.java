/*
 * Holds the Context and DbUtils handle given by the caller for two native methods: one looks up an
 * InfoListEntity by entry id, the other takes request parameters, a Handler, a request code and an
 * index.
 */
package com.eldero.android.product.components.base.infoList.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

/**
 * 
 *<p>描述：信息列表的数据库操作类</p>
 */
public class InfoListDao{
	static{
		fixHelper.fixfunc(new int[]{3009,3010});
		if(Build.VERSION.SDK_INT<=0){
			Exists0.class.toString();
		}
	}
	private Context context;
	private DbUtils db;
	
	public InfoListDao(Context context,DbUtils db ){
		this.context=context;
		this.db=db;
	}
	
	
	public native InfoListEntity queryEntity(String entryid);
	public native void fetchList(String requestParams, Handler handler, int requestCode, int index);
	
}
