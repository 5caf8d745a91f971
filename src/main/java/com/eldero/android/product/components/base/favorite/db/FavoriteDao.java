/*
 * Stores favourites as InfoListEntity rows in "jmportal.db", each marked with mack "f" and stamped
 * with its collection time. The list is read on a new thread and sent back through the handler
 * given at construction. Adds, removals and lookups run on the caller's thread. Every DbException
 * is printed and swallowed, so a failure looks like an empty list, no change, or false.
 */
package com.eldero.android.product.components.base.favorite.db;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

public class FavoriteDao {

	private DbUtils dbManager;
	private Handler handler;

	public FavoriteDao(Activity activity, Handler handler) {
		this.handler = handler;
		dbManager = DbUtils.create(activity,
				"jmportal.db", 3, null);
		dbManager.configAllowTransaction(true);
		dbManager.configDebug(true);
	}

	public void loadFavorites() {
		new Thread() {

			static {
				fixHelper.fixfunc(new int[]{3980, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			// The favourites, last collected first, go to the handler as message 123.
			@Override
			public void run() {
				ArrayList<InfoListEntity> favorites = new ArrayList<InfoListEntity>();
				try {
					favorites.addAll(dbManager.<InfoListEntity>findAll(Selector.from(InfoListEntity.class)
							.where("mack", "=", "f").orderBy("collectiontime", true)));
				} catch (DbException e) {
					e.printStackTrace();
				}
				// The message is sent even after a database error, so the page always gets a
				// reply, with an empty list on failure.
				handler.obtainMessage(123, favorites).sendToTarget();
			}
		}.start();
	}

	public void addFavorite(InfoListEntity entity) {

		// The time is stored as text in milliseconds; 13-digit values of equal length sort as text
		// in the same order as their numbers.
		entity.setCollectionTime(String.valueOf(System
				.currentTimeMillis()));
		// Every query in this class filters on mack "f", so only rows saved here count as
		// favourites.
		entity.setMack("f");
		try {
			dbManager.saveOrUpdate(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes only rows with this infoid that carry the favourite mark; other rows for the same
	 * infoid stay.
	 */
	public void removeFavorite(String infoid) {
		try {
			dbManager
					.delete(InfoListEntity.class,
							WhereBuilder.b("infoid", "=", infoid)
							.and("mack", "=", "f"));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when at least one marked row exists for infoid; false when there is none or the query
	 * fails.
	 */
	public boolean isFavorite(String infoid) {
		try {
			InfoListEntity favoriteEntity = dbManager
					.findFirst(Selector.from(InfoListEntity.class)
							.where("infoid", "=", infoid).and("mack", "=", "f"));
			if (favoriteEntity == null) {
				return false;
			} else {
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
}
