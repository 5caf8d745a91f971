/*
 * Holds one goods-list row read from a JSON object; every field comes through optString, so a
 * missing key gives the empty string rather than null or an exception, and nothing changes after
 * construction.
 */
package com.eldero.android.product.components.independent.sale.model;

import org.json.JSONObject;

/**
 * One row of the goods list.
 */
public class Goods {
	private String id;
	private String title;
	private String price;
	private String soldCount;
	private String area;
	private String thumb;
	private String image;

	public Goods(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		price = json.optString("price");
		soldCount = json.optString("soldcount");
		area = json.optString("area");
		thumb = json.optString("thumb");
		// The picture is read from the "imageurl" key, unlike thumb, whose key matches its name.
		image = json.optString("imageurl");
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getSoldCount() {
		return soldCount;
	}

	/** Id of the area (SaleArea) the goods are sold in. */
	public String getArea() {
		return area;
	}

	public String getThumb() {
		return thumb;
	}

	public String getImage() {
		return image;
	}
}
