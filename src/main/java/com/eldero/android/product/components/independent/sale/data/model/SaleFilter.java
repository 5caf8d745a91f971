/*
 * Builds the filter bar's choices from the list reply: the constructor turns each object of the
 * "categories" and "areas" arrays into a SaleCategory or SaleArea, in array order, and the getters
 * hand out those lists themselves rather than copies.
 */
package com.eldero.android.product.components.independent.sale.data.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The choices of the goods list's filter bar, as the list reply brings them.
 */
public class SaleFilter {
	private ArrayList<SaleCategory> categories = new ArrayList<SaleCategory>();
	private ArrayList<SaleArea> areas = new ArrayList<SaleArea>();

	public SaleFilter(JSONObject json) {
		JSONArray array = json.optJSONArray("categories");
		for (int i = 0; i < array.length(); i++) {
			categories.add(new SaleCategory(array.optJSONObject(i)));
		}
		array = json.optJSONArray("areas");
		for (int i = 0; i < array.length(); i++) {
			areas.add(new SaleArea(array.optJSONObject(i)));
		}
	}

	public ArrayList<SaleCategory> getCategories() {
		return categories;
	}

	public ArrayList<SaleArea> getAreas() {
		return areas;
	}
}
