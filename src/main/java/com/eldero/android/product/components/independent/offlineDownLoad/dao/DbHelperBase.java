/*
 * Thin base over SQLiteOpenHelper that opens the database on each call and forwards to the
 * matching SQLiteDatabase method. insert and update use the writable database, and the queries use
 * the readable one. Subclasses supply the file name and version and create and upgrade the tables.
 * The database opened last is kept in db.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.dao;

import a.does.not.Exists0;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.ali.fixHelper;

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
	 * insert and update return a long (the row id or the rows changed), the queries a Cursor.
	 */
	public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		// The first call creates or upgrades the file through the subclass's onCreate or
		// onUpgrade.
		db = getWritableDatabase();
		return db.update(table, values, whereClause, whereArgs);
	}
	
	public long insert(String table, String nullColumnHack, ContentValues values) {
		db = getWritableDatabase();
		// SQLiteDatabase.insert returns -1 on failure instead of throwing, which is why TaskDao
		// compares with -1.
		return db.insert(table, nullColumnHack, values);
	}
	
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		db = getReadableDatabase();
		// The caller gets the open Cursor and must close it.
		return db.rawQuery(sql, selectionArgs);
	}
	
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		// A null limit adds no LIMIT clause.
		return query(table, columns, selection, selectionArgs, groupBy, having, orderBy, null);
	}
	 
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		db = getReadableDatabase();
		return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
}
