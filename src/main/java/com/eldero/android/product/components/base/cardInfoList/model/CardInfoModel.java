package com.eldero.android.product.components.base.cardInfoList.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

/**
 * Receives network responses through ResponseListener and keeps its own database handle for the
 * lifetime of the instance.
 */
public class CardInfoModel implements ResponseListener{
	
	private Context context;
	private DbUtils db;
	private Handler handler;
	public static int code = 111;
	private int state;

	static {
		// registers the native method bodies of this class
		fixHelper.fixfunc(new int[]{3064, 3065, 3066, 3067, 3068});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * Opens a separate DbUtils handle on jmportal.db at version 3 with no upgrade listener. The
	 * context and handler are stored as given.
	 */
	public CardInfoModel(Context context,Handler handler){
		this.context = context;
		this.handler = handler;
		db = DbUtils.create(context, "jmportal.db",3,null);
		db.configAllowTransaction(true);
		db.configDebug(true);
	}
	
	public native ArrayList<CardEntity> a(CardTagEntity entity,ArrayList<InfoListEntity> infoList);
	
	public native void updateCard(String oid,int isAdd);
	
	public native void insertCard(String oid,String url,int isAdd);
	
	@Override
	public native void onSuccess(Bundle data, int code);

	@Override
	public native void onFailure(Bundle data, int code);
	
}
