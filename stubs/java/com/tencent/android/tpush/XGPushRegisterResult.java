// Stand-in for Tencent XG push's XGPushRegisterResult: a registration; it carries nothing the app reads.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
	XGPushRegisterResult() {
	}
}
