package com.eldero.android.product.components.independent.numList.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact of the directory: a unit or person (classname) with its phone and card details. The
 * contacts whose card was opened are kept in the local database (column "id").
 */
public class ContactsSingleEntity {

	private String id;
	private String classname;
	private String company;
	private String department;
	private String address;
	private String email;
	private String phone;
	private String imgUrl;
	private String content;

	public static ContactsSingleEntity getInstanceByJSON(JSONObject object) throws JSONException {
		ContactsSingleEntity entity = new ContactsSingleEntity();
		entity.id = object.getString("id");
		entity.classname = object.getString("classname");
		entity.company = object.optString("company");
		entity.department = object.optString("department");
		entity.address = object.optString("address");
		entity.email = object.optString("email");
		entity.imgUrl = object.optString("imgurl");
		entity.content = object.optString("content");
		return entity;
	}

	public String getId() {
		return id;
	}

	public String getClassname() {
		return classname;
	}

	public String getCompany() {
		return company;
	}

	public String getDepartment() {
		return department;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getContent() {
		return content;
	}
}
