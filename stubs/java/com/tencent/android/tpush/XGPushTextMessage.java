// Stand-in for Tencent XG push's XGPushTextMessage: a text (pass-through) message; it carries nothing the app reads.
package com.tencent.android.tpush;

public class XGPushTextMessage {
	XGPushTextMessage() {
	}
}
