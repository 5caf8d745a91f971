package com.eldero.android.product.components.independent.sale.data.model;

import org.json.JSONObject;

/**
 * A goods category of the list's filter; its id goes with the list request.
 */
public class SaleCategory {
	private String id;
	private String name;

	public SaleCategory(JSONObject json) {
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
