// Stand-in for ShareSDK's PlatformDb: the account data kept for one platform; empty until something puts a token.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
	private final HashMap<String, String> values = new HashMap<String, String>();

	PlatformDb() {
	}

	public String get(String key) {
		return values.get(key);
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	public String getUserId() {
		return get("userID");
	}

	public String getUserIcon() {
		return get("icon");
	}

	void clear() {
		values.clear();
	}
}
