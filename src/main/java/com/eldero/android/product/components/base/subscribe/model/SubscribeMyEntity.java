package com.eldero.android.product.components.base.subscribe.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 我的订阅: one subscribed resource; topid > 0 sticks it to the top (higher first), oprtime is
 * when it was subscribed (ms).
 */
@Table(name = "subscribe_my")
public class SubscribeMyEntity {
	@Id
	private String resourceid;
	private int topid;
	private long oprtime;

	public String getResourceId() {
		return resourceid;
	}

	public void setResourceId(String resourceid) {
		this.resourceid = resourceid;
	}

	public int getTopid() {
		return topid;
	}

	public void setTopid(int topid) {
		this.topid = topid;
	}

	public void setOprtime(long oprtime) {
		this.oprtime = oprtime;
	}
}
