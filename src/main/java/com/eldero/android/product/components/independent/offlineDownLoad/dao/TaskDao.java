/*
 * Reads and writes the task table, the items unpacked from channel packages, each tagged with its
 * channel's categoryid and a read flag of "1" or "0". insert always starts an item unread. update
 * changes only title, text, time and images, matched by id and categoryid. markRead matches id
 * alone, so it marks that id in every channel. queryPage returns items in insertion order by
 * rowid.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.dao;

import a.does.not.Exists2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.TaskModel;

import java.util.ArrayList;

public class TaskDao {

	private OfflineDownloadDatabase database;
	
	private Context context;

	static {
		fixHelper.fixfunc(new int[]{112, 113, 114, 115, 116, 117, 118, 119, 120});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * null becomes "", and other text loses surrounding whitespace; " a " gives "a".
	 */
	public static String trimToEmpty(String str) {
		return str == null ? "" : str.trim();
	}

	public TaskDao(Context context) {
		this.context = context;
		database = OfflineDownloadDatabase.getInstance(context);
	}

	/** The values that mark an item read. */
	private ContentValues readValues() {
		ContentValues values = new ContentValues();
		values.put("read", "1");
		return values;
	}

	private ContentValues insertValues(TaskModel task) {
		ContentValues values = itemValues(task);
		values.put("id", task.getId());
		values.put("categoryid", task.getCategoryId());
		// Every inserted item starts unread.
		values.put("read", "0");
		return values;
	}

	private ContentValues itemValues(TaskModel task) {
		ContentValues values = new ContentValues();
		values.put("title", task.getTitle());
		values.put("text", task.getText());
		values.put("time", task.getTime());
		values.put("images", task.getImages());
		return values;
	}

	/** Items startIndex (from 0) to endIndex (excluded) of a channel (its categoryid), in package order. */
	public ArrayList<TaskModel> queryPage(String resourceId, int startIndex, int endIndex) {
		ArrayList<TaskModel> list = new ArrayList<TaskModel>();
		// The limit is SQLite's "offset,count" form. Example: startIndex 10 and endIndex 20 give
		// "10,10", the 11th to 20th items.
		Cursor cursor = database.query("task", null, "categoryid = ?", new String[]{resourceId}, null, null, "rowid",
				startIndex + "," + (endIndex - startIndex));
		while (cursor.moveToNext()) {
			TaskModel task = new TaskModel();
			task.setId(cursor.getString(cursor.getColumnIndex("id")));
			task.setCategoryId(cursor.getString(cursor.getColumnIndex("categoryid")));
			task.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			task.setText(cursor.getString(cursor.getColumnIndex("text")));
			task.setTime(cursor.getString(cursor.getColumnIndex("time")));
			task.setImages(cursor.getString(cursor.getColumnIndex("images")));
			list.add(task);
		}
		cursor.close();
		return list;
	}

	public boolean insert(TaskModel task) {
		// The table has no key, so an item whose id already exists is added again.
		return database.insert("task", null, insertValues(task)) != -1;
	}

	/** Marks the item read. */
	public boolean markRead(String taskId) {
		return database.update("task", readValues(), "id = ?", new String[]{taskId}) > 0;
	}

	public boolean update(TaskModel task) {
		return database.update("task", itemValues(task), "id = ? and categoryid = ?", new String[]{task.getId(), task.getCategoryId()}) > 0;
	}

	/** Deletes a channel's items. */
	public boolean deleteItems(String resourceId) {
		// True when at least one row was deleted.
		return database.getWritableDatabase().delete("task", "categoryid = ?", new String[]{resourceId}) > 0;
	}

	/** Deletes the items of the channels in that status. */
	public boolean deleteItemsByStatus(String status) {
		// Example: status "2" deletes the items of every unchosen channel. The subquery reads the
		// resource table as it stands when this runs.
		return database.getWritableDatabase().delete("task",
				"categoryid in (select categoryid from resource where status = ?)", new String[]{status}) > 0;
	}
}
