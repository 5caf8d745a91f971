// Stand-in for Tencent XG push's XGPushShowedResult: a shown notification; it carries nothing the app reads.
package com.tencent.android.tpush;

public class XGPushShowedResult {
	XGPushShowedResult() {
	}
}
