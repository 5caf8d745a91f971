package com.eldero.android.product.components.base.splash.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

public class SplashModel{
	static{
		fixHelper.fixfunc(new int[]{2971,2972,2973});
		if(Build.VERSION.SDK_INT<=0){
			Exists0.class.toString();
		}
	}
	private Context context;
	private DbUtils db;
	private String currentKey="";
	
	/**
	 * Each instance creates its own DbUtils on "jmportal.db" version 3, the same file and version
	 * InfoListModel opens.
	 */
	public SplashModel(Context context){
		this.context=context;
		this.db=DbUtils.create(context,"jmportal.db",3,null);
		db.b(true);
		db.a(true);
	}
	
	public native void loadImagesAsync(final Handler handler);
	public native ArrayList<String> getImagePaths();
	public native ArrayList<SplashEntity> getSplashList();
}
