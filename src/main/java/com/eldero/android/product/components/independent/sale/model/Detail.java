package com.eldero.android.product.components.independent.sale.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A delivery address of the user. place is the whole address (province, city, district and
 * street); the positions are the region lists' indexes the address was saved with.
 */
public class Detail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String phone;
	private String place;
	private String address;
	private String postcode;
	private String isDefault;
	private String provincePos;
	private String cityPos;
	private String districtPos;

	public Detail(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		phone = json.optString("phone");
		place = json.optString("place");
		address = json.optString("address");
		postcode = json.optString("postcode");
		isDefault = json.optString("isdefault", "0");
		provincePos = json.optString("provincepos", "0");
		cityPos = json.optString("citypos", "0");
		districtPos = json.optString("districtpos", "0");
	}

	public String getId() {
		return id;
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

	public String getAddress() {
		return address;
	}

	public String getPostcode() {
		return postcode;
	}

	/** "1" for the user's default address. */
	public String getIsDefault() {
		return isDefault;
	}

	public String getProvincePos() {
		return provincePos;
	}

	public String getCityPos() {
		return cityPos;
	}

	public String getDistrictPos() {
		return districtPos;
	}
}
