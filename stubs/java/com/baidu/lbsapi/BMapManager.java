// Stand-in for the Baidu panorama SDK's BMapManager: there is no engine to start and no API key to check.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}
}
