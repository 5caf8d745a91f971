/*
 * Builds one directory category from a JSON object. The cateid and name keys must be present, or
 * getInstanceByJSON throws JSONException. Missing type or imgurl become optString's empty string,
 * and after that the fields are only read.
 */
package com.eldero.android.product.components.independent.numList.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A category of the directory. Type "1" has sub-categories; any other type holds contacts.
 */
public class ContactsChildEntity {

	private String cateId;
	private String name;
	private String type;
	private String imgUrl;

	public static ContactsChildEntity getInstanceByJSON(JSONObject object) throws JSONException {
		ContactsChildEntity entity = new ContactsChildEntity();
		entity.cateId = object.getString("cateid");
		entity.name = object.getString("name");
		entity.type = object.optString("type");
		entity.imgUrl = object.optString("imgurl");
		return entity;
	}

	public String getCateId() {
		return cateId;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
