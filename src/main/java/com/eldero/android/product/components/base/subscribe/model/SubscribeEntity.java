/*
 * xUtils table row for one subscribable resource, keyed by resourceid, with its classify, picture
 * address and order. Two per-user values ride along without being stored in this table.
 */
package com.eldero.android.product.components.base.subscribe.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * 可订阅的一项 (a resource of a classify); topid and subscribed come from the user's subscriptions.
 */
@Table(name = "subscribe_info")
public class SubscribeEntity {
	@Id
	private String resourceid;
	private String resourcename;
	private String classid;
	private String cateimgurl;
	private int orderid;
	@Transient
	private int topid;
	@Transient
	private boolean subscribed;

	public String getResourceId() {
		return resourceid;
	}

	public void setResourceId(String resourceid) {
		this.resourceid = resourceid;
	}

	public String getResourceName() {
		return resourcename;
	}

	public void setResourceName(String resourcename) {
		this.resourcename = resourcename;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getCateimgUrl() {
		return cateimgurl;
	}

	public void setCateimgUrl(String cateimgurl) {
		this.cateimgurl = cateimgurl;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public int getTopid() {
		return topid;
	}

	public void setTopid(int topid) {
		this.topid = topid;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}
}
