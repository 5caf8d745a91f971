package com.eldero.android.product.components.independent.sale.data.model;

import org.json.JSONObject;

/**
 * An area of the city; the list shows the goods whose area is its id.
 */
public class SaleArea {
	private String id;
	private String name;

	public SaleArea(JSONObject json) {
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
