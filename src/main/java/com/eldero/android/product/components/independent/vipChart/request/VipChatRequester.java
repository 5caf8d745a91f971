package com.eldero.android.product.components.independent.vipChart.request;

/**
 * The VIP room's requests. A screen that shows a room is a VipActionListener.
 */
public interface VipChatRequester {

	interface VipActionListener {
	}
}
