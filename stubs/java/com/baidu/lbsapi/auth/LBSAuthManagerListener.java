// Stand-in for the Baidu SDKs' LBSAuthManagerListener: no key is checked, so it is never called.
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	void onAuthResult(int status, String message);
}
