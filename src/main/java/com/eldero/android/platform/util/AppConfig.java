package com.eldero.android.platform.util;

import android.content.Context;

import com.eldero.android.R;

import java.io.File;

/**
 * The app's settings: the server's base URL (string resource server_url), the keys and values of a
 * RequestSender answer, and the folders the app saves files in.
 */
public class AppConfig {

	/** Bundle key of a RequestSender answer: the body, or BAD_NET / SERVER_ERROR on failure. */
	public static final String RESULT = "name";
	public static final String BAD_NET = "bad_net";
	public static final String SERVER_ERROR = "server_error";

	/** Name of the preference file that holds the settings. */
	public static String configKey = "config_info";

	public static String SERVER_URL = "";
	/** Root folder of saved files, ending in "/". */
	public static String BASE_PATH = "";
	public static String CACHE_PATH = "";

	public static void init(String key, Context context) {
		configKey = key;
		SERVER_URL = context.getString(R.string.server_url);
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		BASE_PATH = root.getPath() + "/";
		CACHE_PATH = context.getCacheDir().getPath() + "/";
	}
}
