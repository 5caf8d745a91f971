package com.eldero.android.product.components.independent.sale.model;

import org.json.JSONObject;

/**
 * A region (province, city or district) of the address form; its id is the parent code of the
 * next level.
 */
public class Payment {
	private String id;
	private String name;

	public Payment(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
