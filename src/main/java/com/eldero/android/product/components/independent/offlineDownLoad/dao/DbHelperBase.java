package com.eldero.android.product.components.independent.offlineDownLoad.dao;

import a.does.not.Exists0;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Base for the offline-download SQLite helpers. Subclasses supply the file name, version and
 * schema through the SQLiteOpenHelper constructor and its onCreate/onUpgrade.
 */
public abstract class DbHelperBase extends SQLiteOpenHelper   {
	
	private SQLiteDatabase db;

	static {
		fixHelper.fixfunc(new int[]{2985, 2986, 2987, 2988, 2989});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public DbHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}	

	/**
	 * The a overloads are native, so callers can only rely on their signatures: each returns
	 * either a long or a Cursor.
	 */
	public native long a(String table, ContentValues values, String which, String[] whereArgs);
	
	public native long a(String trueTable, String columnvalues, ContentValues values);
	
	public native Cursor a(String sql, String[] selectionArgs);
	
	public native Cursor a(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy);
	 
	public native Cursor a(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit);
}
