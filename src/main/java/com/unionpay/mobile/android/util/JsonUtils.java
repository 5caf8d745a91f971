/*
 * Reads values out of org.json objects and arrays without letting a JSONException escape. Each
 * getter first checks for a null container, a missing key or an out-of-range index, and returns a
 * default (an empty string or null) when that check fails or the read throws. Object-key reads go
 * through hasKey, and getJSONArrayList builds on getJSONArray and getObjectAt.
 */
package com.unionpay.mobile.android.util;

import a.does.not.Exists2;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
	public JsonUtils() {
		// Never true on a real device
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Returns "" for a null array, a negative index or an index at or past length(); for example,
	 * index 3 on a three-element array gives "".
	 */
	public static String getStringAt(JSONArray jsonarray, int index) {
		String result = "";
		try {
			if (jsonarray != null && index >= 0 && index < jsonarray.length()) {
				result = jsonarray.getString(index);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getString(JSONObject json, String name) {
		String result = "";
		try {
			if (hasKey(json, name)) {
				result = json.getString(name);
			}
		} catch (JSONException e) {
			LogUtil.error("uppay", JsonUtils.class.toString() + " get " + name + " failed!!");
		}
		return result;
	}

	public static Object getObjectAt(JSONArray jsonarray, int index) {
		Object object = null;
		try {
			if (jsonarray != null && index < jsonarray.length() && index >= 0) {
				object = jsonarray.get(index);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	public static JSONObject getJSONObject(JSONObject json, String name) {
		JSONObject result = null;
		try {
			if (hasKey(json, name)) {
				result = json.getJSONObject(name);
			}
		} catch (JSONException e) {
			LogUtil.error("uppay", JsonUtils.class.toString() + " get " + name + " failed!!");
		}
		return result;
	}

	public static JSONArray getJSONArray(JSONObject json, String name) {
		JSONArray result = null;
		try {
			if (hasKey(json, name)) {
				result = json.getJSONArray(name);
			}
		} catch (JSONException e) {
			LogUtil.error("uppay", JsonUtils.class.toString() + " get " + name + " failed!!");
		}
		return result;
	}

	public static List<JSONArray> getJSONArrayList(JSONObject json, String name) {
		// A missing key or a non-array value yields an empty list rather than null.
		List<JSONArray> jsonlist = new ArrayList<JSONArray>(1);
		JSONArray array = getJSONArray(json, name);
		for (int i = 0; array != null && i < array.length(); ++i) {
			// Each element must itself be a JSON array, because any other element type makes this
			// cast throw a ClassCastException, which is not caught here.
			jsonlist.add((JSONArray) getObjectAt(array, i));
		}
		return jsonlist;
	}

	private static boolean hasKey(JSONObject json, String name) {
		return json != null && json.has(name);
	}
}
