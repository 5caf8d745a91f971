// Stand-in for the Baidu panorama SDK's MKGeneralListener: no key is checked, so it is never called.
package com.baidu.lbsapi;

public interface MKGeneralListener {
	void onGetPermissionState(int state);
}
