/*
 * Extends an order row with payment state, delivery type and the receiver's name, phone and place,
 * all read with optString so missing keys give empty strings.
 */
package com.eldero.android.product.components.independent.sale.model;

import org.json.JSONObject;

/**
 * An order with how it is delivered and whether it is paid.
 */
public class OrderDetail extends OrderItem {
	/** "0" unpaid, "1" paid. */
	private String payStatus;
	/** "1" express, "2" pick-up. */
	private String deliveryType;
	private String name;
	private String phone;
	private String place;

	/**
	 * Builds from an empty JSON object, so every field here and in OrderItem is the empty string.
	 */
	public OrderDetail() {
		this(new JSONObject());
	}

	public OrderDetail(JSONObject json) {
		super(json);
		payStatus = json.optString("paystatus");
		deliveryType = json.optString("deliverytype");
		name = json.optString("name");
		phone = json.optString("phone");
		place = json.optString("place");
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPlace() {
		return place;
	}
}
