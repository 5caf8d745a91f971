package com.eldero.android.product.components.independent.sale.model;

import org.json.JSONObject;

/**
 * One order of the user: the goods' title, the quantity, the total and when it was placed
 * (milliseconds, as text).
 */
public class OrderItem {
	private String id;
	private String title;
	private String numbers;
	private String allPrices;
	private String time;

	public OrderItem(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		numbers = json.optString("numbers");
		allPrices = json.optString("allprices");
		time = json.optString("time");
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getNumbers() {
		return numbers;
	}

	public String getAllPrices() {
		return allPrices;
	}

	public String getTime() {
		return time;
	}
}
