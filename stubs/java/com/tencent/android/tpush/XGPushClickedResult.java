// Stand-in for Tencent XG push's XGPushClickedResult: a tapped notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private final long actionType;
	private final String customContent;

	XGPushClickedResult(long actionType, String customContent) {
		this.actionType = actionType;
		this.customContent = customContent;
	}

	/** 0: the notification was tapped. */
	public long getActionType() {
		return actionType;
	}

	/** The JSON text sent with the message. */
	public String getCustomContent() {
		return customContent;
	}
}
