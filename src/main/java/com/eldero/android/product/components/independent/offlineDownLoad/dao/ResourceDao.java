/*
 * Reads and writes the resource table, one row per channel. status holds the channel's choice ("1"
 * chosen, "2" not), and pubdate, ziptime and isupdate hold its last download. Writes update rows
 * by resourceid, and saveResources inserts the rows it cannot find. Reads go through read, which
 * maps every column of each row and closes the cursor. The helper is a static field that each
 * constructor sets to the shared instance.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.dao;

import a.does.not.Exists2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.util.ArrayList;

/**
 * 离线下载资源dao
 */
public class ResourceDao {

	private static OfflineDownloadDatabase database;

	static {
		fixHelper.fixfunc(new int[]{150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	public ResourceDao(Context context) {
		database = OfflineDownloadDatabase.getInstance(context);
	}

	/**
	 * DownloadScheduler calls queryById(String) to find resources by id and queryChosen() for the downloaded list.
	 * ResourceListCallback passes every parsed list to saveUpdateFlags(ArrayList). OfflineSetting reads queryAll()
	 * and saves its choice with updateAll(list).
	 */
	public void deleteAll() {
		// Removes every channel row with its choice; the task table is left as it is.
		database.getWritableDatabase().delete("resource", null, null);
	}

	/** Saves the server's channel list: a new channel comes unchosen, a known one keeps its state. */
	public void saveResources(ArrayList<OfflineResource> list) {
		for (OfflineResource resource : list) {
			ContentValues values = new ContentValues();
			values.put("resourcename", resource.getResourceName());
			values.put("categoryid", resource.getCategoryId());
			values.put("title", resource.getTitle());
			// One lookup and one write per channel. Only the name, category and title of a known
			// row change.
			if (exists(resource.getResourceId())) {
				database.update("resource", values, "resourceid = ?", new String[]{resource.getResourceId()});
			} else {
				values.put("resourceid", resource.getResourceId());
				values.put("pubdate", "");
				values.put("ziptime", "");
				values.put("isupdate", "");
				// A new channel starts unchosen, as resetStatus leaves every row.
				values.put("status", "2");
				database.insert("resource", null, values);
			}
		}
	}

	/** Records that the channel's package (its ziptime) was unpacked at its pubdate. */
	public boolean saveDownload(OfflineResource resource) {
		ContentValues values = new ContentValues();
		values.put("pubdate", resource.getPubDate());
		values.put("ziptime", resource.getZiptime());
		values.put("isupdate", "0");
		// False when no row has this resourceid, because update then changes zero rows.
		return database.update("resource", values, "resourceid = ?", new String[]{resource.getResourceId()}) > 0;
	}

	public boolean exists(String resourceid) {
		// The primary key allows at most one match.
		return queryById(resourceid).size() > 0;
	}

	public boolean updateStatus(String resourceid, String status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		return database.update("resource", values, "resourceid = ?", new String[]{resourceid}) > 0;
	}

	public ArrayList<OfflineResource> queryById(String resourceid) {
		return read(database.query("resource", null, "resourceid = ?", new String[]{resourceid}, null, null, null));
	}

	/** Unchooses every channel. */
	public void resetStatus() {
		ContentValues values = new ContentValues();
		values.put("status", "2");
		database.update("resource", values, null, null);
	}

	/** Keeps the list as the chosen channels ("1"), the others unchosen. */
	public void updateAll(ArrayList<OfflineResource> list) {
		// Resetting first leaves channels that are missing from the list unchosen. Example: with A
		// and B chosen and the list [B, C], A becomes "2" and B and C become "1".
		resetStatus();
		for (OfflineResource resource : list) {
			// An id with no row changes nothing and is skipped silently.
			updateStatus(resource.getResourceId(), "1");
		}
	}

	public ArrayList<OfflineResource> queryAll() {
		return read(database.query("resource", null, null, null, null, null, "resourceid"));
	}

	public boolean saveDownloads(ArrayList<OfflineResource> list) {
		boolean saved = true;
		for (OfflineResource resource : list) {
			// &= keeps looping after a failure, so every resource is tried. false means at least
			// one had no row.
			saved &= saveDownload(resource);
		}
		return saved;
	}

	/** The chosen channels, the ones OfflineMyList shows and downloads. */
	public ArrayList<OfflineResource> queryChosen() {
		return read(database.query("resource", null, "status = ?", new String[]{"1"}, null, null, "resourceid"));
	}

	/** Saves the update check's answer: isupdate per channel. */
	public boolean saveUpdateFlags(ArrayList<OfflineResource> list) {
		for (OfflineResource resource : list) {
			ContentValues values = new ContentValues();
			values.put("isupdate", resource.getIsupdate());
			database.update("resource", values, "resourceid = ?", new String[]{resource.getResourceId()});
		}
		// Always true; ids with no row are skipped without notice.
		return true;
	}

	/** Forgets the downloads of the unchosen channels. */
	public void clearUnchosenDownloads() {
		// Status is kept; only the download fields are emptied.
		database.update("resource", downloadCleared(), "status = ?", new String[]{"2"});
	}

	/** Unchooses every channel and forgets every download. */
	public void resetAll() {
		ContentValues values = downloadCleared();
		values.put("status", "2");
		database.update("resource", values, null, null);
	}

	private ContentValues downloadCleared() {
		ContentValues values = new ContentValues();
		// Empty strings rather than nulls, the same values a new row starts with in saveResources.
		values.put("pubdate", "");
		values.put("ziptime", "");
		values.put("isupdate", "");
		return values;
	}

	private ArrayList<OfflineResource> read(Cursor cursor) {
		ArrayList<OfflineResource> list = new ArrayList<OfflineResource>();
		// The cursor starts before the first row, so an empty result gives an empty list.
		while (cursor.moveToNext()) {
			OfflineResource resource = new OfflineResource();
			resource.setResourceid(cursor.getString(cursor.getColumnIndex("resourceid")));
			resource.setResourceName(cursor.getString(cursor.getColumnIndex("resourcename")));
			resource.setCategoryId(cursor.getString(cursor.getColumnIndex("categoryid")));
			resource.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			resource.setPubDate(cursor.getString(cursor.getColumnIndex("pubdate")));
			resource.setZiptime(cursor.getString(cursor.getColumnIndex("ziptime")));
			resource.setIsupdate(cursor.getString(cursor.getColumnIndex("isupdate")));
			resource.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			list.add(resource);
		}
		cursor.close();
		return list;
	}
}
