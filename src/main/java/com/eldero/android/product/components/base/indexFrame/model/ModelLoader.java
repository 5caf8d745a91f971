/*
 * Keeps the Context and the DbUtils handle given at construction in private fields. Its method a
 * is declared native, so its work runs outside Java.
 */
package com.eldero.android.product.components.base.indexFrame.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

public class ModelLoader {
	private Context context;
	private DbUtils database;

	static {
		fixHelper.fixfunc(new int[]{4219, 1});
		// never true on a real device
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Neither argument is checked for null.
	 */
	public ModelLoader(final Context context, DbUtils database){
		this.context = context;
		this.database = database;		
	}
	
	public native void a(String from, final Handler handler);
}
