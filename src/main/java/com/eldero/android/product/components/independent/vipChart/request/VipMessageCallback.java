package com.eldero.android.product.components.independent.vipChart.request;

/**
 * Answers to a VIP room's message requests. A screen that sends messages is a RequestCallback.
 */
public interface VipMessageCallback {

	interface RequestCallback {
	}
}
