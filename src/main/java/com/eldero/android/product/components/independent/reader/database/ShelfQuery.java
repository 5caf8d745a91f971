/*
 * Turns the rows of the reader database's book table that sit under one parent into BookItem
 * objects for the shelf. Each call runs one query and closes its cursor before it returns the
 * filled list.
 */
package com.eldero.android.product.components.independent.reader.database;

import android.app.Activity;
import android.database.Cursor;

import com.eldero.android.product.components.independent.reader.model.entity.BookItem;

import java.util.ArrayList;

/**
 * Reads the shelf's cells of one folder from the reader database.
 */
public class ShelfQuery {

	private ReaderDatabase database;

	public ShelfQuery(Activity activity) {
		database = ReaderDatabase.getInstance(activity);
	}

	/** The folders and books whose parent is parentId ("0" = the shelf's root), in catalogue order. */
	public ArrayList<BookItem> queryBooks(String parentId) {
		ArrayList<BookItem> list = new ArrayList<BookItem>();
		// The parent id is passed as a bound argument, and seq sets the order of the cells. When
		// no row matches, the loop never runs and the result is an empty list.
		Cursor cursor = database.rawQuery("select * from book where parentid = ? order by seq", new String[]{parentId});
		while (cursor.moveToNext()) {
			BookItem item = new BookItem();
			item.setId(cursor.getString(cursor.getColumnIndex("id")));
			// The parent id comes from the argument, not from the row, because the where clause
			// makes the two equal.
			item.setParentId(parentId);
			item.setParentName(cursor.getString(cursor.getColumnIndex("parentname")));
			item.setName(cursor.getString(cursor.getColumnIndex("name")));
			item.setType(cursor.getString(cursor.getColumnIndex("type")));
			item.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverurl")));
			item.setReadFlag(cursor.getString(cursor.getColumnIndex("readflag")));
			item.setDownloadFlag(cursor.getString(cursor.getColumnIndex("downloadflag")));
			list.add(item);
		}
		cursor.close();
		return list;
	}
}
