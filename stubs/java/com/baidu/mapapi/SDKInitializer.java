// Stand-in for the Baidu map SDK's SDKInitializer: there is no engine to start and no API key to check.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
