package com.eldero.android.product.components.independent.smartbus.dao;

import android.content.Context;

import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of the bus screens, one list per type, newest first.
 */
public class BusHistoryDao {

	/** Searched lines, chosen stops, route ends. */
	public static final int LINE = 1, STOP = 2, PLACE = 3;

	private DbUtils dbUtils;

	public BusHistoryDao(Context context) {
		dbUtils = DbUtils.create(context, "jmportal.db", 3, null);
	}

	public List<BusHistoryEntity> queryHistory(int type) {
		try {
			return dbUtils.findAll(Selector.from(BusHistoryEntity.class).where("type", "=", type)
					.orderBy("time", true).orderBy("id", true));
		} catch (DbException e) {
			return new ArrayList<BusHistoryEntity>();
		}
	}

	public void insertHistory(BusHistoryEntity entity) {
		try {
			dbUtils.save(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** Gives the row of the entity's name and type the entity's time. */
	public void updateHistory(BusHistoryEntity entity) {
		try {
			dbUtils.update(entity, WhereBuilder.b("name", "=", entity.getName()).and("type", "=", entity.getType()), "time");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** Stamps the name of that type with the current time, adding it when new. */
	public void saveHistory(String name, int type) {
		BusHistoryEntity entity = new BusHistoryEntity();
		entity.setName(name);
		entity.setType(type);
		entity.setTime(RequestLoader.formatTime(System.currentTimeMillis()));
		for (BusHistoryEntity old : queryHistory(type)) {
			if (old.getName().equals(name)) {
				updateHistory(entity);
				return;
			}
		}
		insertHistory(entity);
	}

	public void clearHistory(int type) {
		try {
			dbUtils.delete(BusHistoryEntity.class, WhereBuilder.b("type", "=", type));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
