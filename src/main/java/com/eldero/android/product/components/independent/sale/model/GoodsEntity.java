/*
 * Carries one goods' details from a JSON reply to the screens that show and buy it; being
 * Serializable lets it go into an Intent or Bundle. All fields are text. The no-argument
 * constructor leaves them empty, with stock and deliveryMode at "0". The JSON constructor reads
 * each field from its lower-case key, keeping "0" for a missing stock or delivery mode, while any
 * other missing key gives the empty string.
 */
package com.eldero.android.product.components.independent.sale.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The goods shown by ShopContent and bought in ShopSubmit. Prices are text as the server sends
 * them; the stock is a whole number ("0" when sold out).
 */
public class GoodsEntity implements Serializable {
	/**
	 * Fixed id for Java serialization; changing it makes objects serialized before the change
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String imageUrl = "";
	private String title = "";
	private String subtext = "";
	private String soldCount = "";
	private String place = "";
	private String phone = "";
	private String sellerName = "";
	private String price = "";
	private String oldPrice = "";
	private String salePrice = "";
	private String tuwenUrl = "";
	private String content = "";
	/**
	 * Starts at "0" so a goods object built without data reads as sold out.
	 */
	private String stock = "0";
	private String pickupPlace = "";
	/** "0" express or pick-up, "1" express only, "2" pick-up only. */
	private String deliveryMode = "0";

	public GoodsEntity() {
	}

	public GoodsEntity(JSONObject json) {
		imageUrl = json.optString("imageurl");
		title = json.optString("title");
		subtext = json.optString("subtext");
		soldCount = json.optString("soldcount");
		place = json.optString("place");
		phone = json.optString("phone");
		sellerName = json.optString("sellername");
		price = json.optString("price");
		oldPrice = json.optString("oldprice");
		salePrice = json.optString("saleprice");
		tuwenUrl = json.optString("tuwenurl");
		content = json.optString("content");
		stock = json.optString("stock", "0");
		pickupPlace = json.optString("pickupplace");
		deliveryMode = json.optString("deliverymode", "0");
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtext() {
		return subtext;
	}

	public String getSoldCount() {
		return soldCount;
	}

	public String getPlace() {
		return place;
	}

	public String getPhone() {
		return phone;
	}

	public String getSellerName() {
		return sellerName;
	}

	public String getPrice() {
		return price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public String getTuwenUrl() {
		return tuwenUrl;
	}

	public String getContent() {
		return content;
	}

	/** The stock as shown on the goods page. */
	public String getInventory() {
		return stock;
	}

	public String getStock() {
		return stock;
	}

	public String getPickupPlace() {
		return pickupPlace;
	}

	public String getDeliveryMode() {
		return deliveryMode;
	}
}
