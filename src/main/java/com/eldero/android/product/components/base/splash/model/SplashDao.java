/*
 * Reads splash rows from the shared database with SQL the caller supplies. Each row's id, title,
 * imageurl and linkurl columns are copied into a SplashEntity, in cursor order.
 */
package com.eldero.android.product.components.base.splash.model;

import a.does.not.Exists0;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

public class SplashDao{
	static{
		fixHelper.fixfunc(new int[]{2909,1});
		if(Build.VERSION.SDK_INT<=0){
			Exists0.class.toString();
		}
	}
	private Context context;
	private DbUtils db;
	public static SharedPreferences prefs;
	public static int TYPE_A = 0;
	public static int TYPE_B = 0;
	
	
	public SplashDao(Context context, DbUtils db ){
		this.context=context;
		this.db=db;
	}
	public ArrayList<SplashEntity> querySplashEntities(String sql) {
		ArrayList<SplashEntity> list = new ArrayList<SplashEntity>();
		try {
			// Each column is looked up by name, so the query must return columns named id, title,
			// imageurl and linkurl.
			Cursor cursor = db.execQuery(sql);
			while (cursor.moveToNext()) {
				SplashEntity entity = new SplashEntity();
				entity.setId(cursor.getString(cursor.getColumnIndex("id")));
				entity.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				entity.setImageurl(cursor.getString(cursor.getColumnIndex("imageurl")));
				entity.setLinkurl(cursor.getString(cursor.getColumnIndex("linkurl")));
				list.add(entity);
			}
			cursor.close();
		} catch (DbException e) {
			// the table does not exist before the first download
		}
		// When execQuery throws, the loop never runs and the list comes back empty.
		return list;
	}
}
