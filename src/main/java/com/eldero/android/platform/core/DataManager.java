package com.eldero.android.platform.core;

import java.util.HashMap;

/**
 * Data the app got during this run, kept in memory by key (e.g. a city's last weather), so a screen
 * made anew shows it at once.
 */
public class DataManager {

	private static DataManager instance;
	private final HashMap<String, Object> data = new HashMap<String, Object>();

	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	public synchronized void put(String key, Object value) {
		data.put(key, value);
	}

	public synchronized Object get(String key) {
		return data.get(key);
	}
}
