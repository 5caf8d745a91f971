/*
 * Holds one offline-download SQLite helper for the process: the file OfflineDownload.db at version
 * 1, with the resource and task tables. getInstance creates the helper on the first call and
 * returns the same one afterwards, so every DAO shares it.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.dao;

import a.does.not.Exists0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ali.fixHelper;

/**
 * 离线下载数据库
 */
public class OfflineDownloadDatabase extends DbHelperBase {

	static {
		fixHelper.fixfunc(new int[]{2588, 2589});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	private OfflineDownloadDatabase(Context context) {
		super(context, "OfflineDownload.db", null, 1);
	}

	private static OfflineDownloadDatabase instance;

	public static OfflineDownloadDatabase getInstance(Context context) {
		if (instance == null) {
			// Only the first caller's context is passed to the helper; later contexts are ignored.
			instance = new OfflineDownloadDatabase(context);
		}
		return instance;
	}

	/**
	 * resource: the server's channels with their choice and download state; task: the items
	 * unpacked from each channel's package.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// resourceid is the key, so each channel has at most one row. The task table has no key,
		// and its rowid keeps package order.
		db.execSQL("create table resource (resourceid text primary key, resourcename text, categoryid text,"
				+ " title text, pubdate text, ziptime text, isupdate text, status text)");
		db.execSQL("create table task (id text, categoryid text, title text, text text, time text,"
				+ " images text, read text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops both tables, so every stored channel and item is lost and the tables
		// are recreated empty.
		db.execSQL("drop table if exists resource");
		db.execSQL("drop table if exists task");
		onCreate(db);
	}

}
