// Stand-in for ShareSDK's ShareSDK: hands out one Platform per name for the run.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static Platform getPlatform(Context context, String name) {
		if (!platforms.containsKey(name))
			platforms.put(name, new Platform());
		return platforms.get(name);
	}

	/** No web sign-in is made, so there are no cookies. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
