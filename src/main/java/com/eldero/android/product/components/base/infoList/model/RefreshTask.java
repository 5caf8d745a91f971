/*
 * Thread carrying an InfoListModel and a table name, both set once in the constructor, for its run
 * method, which is native.
 */
package com.eldero.android.product.components.base.infoList.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class RefreshTask extends Thread{
	static{
		fixHelper.fixfunc(new int[]{2960,1});
		if(Build.VERSION.SDK_INT<=0){
			Exists0.class.toString();
		}
	}
	final InfoListModel owner;
	final String tableName;
	RefreshTask(InfoListModel owner,String tableName){
		this.owner=owner;
		this.tableName=tableName;
	}
	@Override
	public native void run();
}
