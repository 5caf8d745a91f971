// Stand-in for xUtils 2's DbModel: one result row of free columns (aggregates), read by column name.
package com.lidroid.xutils.db.table;

import android.text.TextUtils;

import java.util.HashMap;

public class DbModel {

	private final HashMap<String, String> dataMap = new HashMap<String, String>();

	public void add(String column, String value) {
		dataMap.put(column, value);
	}

	public String getString(String column) {
		return dataMap.get(column);
	}

	// A NULL value (e.g. MAX over no rows) reads as 0.
	public int getInt(String column) {
		return (int) getLong(column);
	}

	public long getLong(String column) {
		return isEmpty(column) ? 0 : Long.parseLong(dataMap.get(column));
	}

	public double getDouble(String column) {
		return isEmpty(column) ? 0 : Double.parseDouble(dataMap.get(column));
	}

	public boolean getBoolean(String column) {
		return "1".equals(dataMap.get(column)) || Boolean.parseBoolean(dataMap.get(column));
	}

	public boolean isEmpty(String column) {
		return TextUtils.isEmpty(dataMap.get(column));
	}

	public HashMap<String, String> getDataMap() {
		return dataMap;
	}
}
