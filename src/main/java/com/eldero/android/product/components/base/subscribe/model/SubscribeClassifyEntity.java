/*
 * xUtils table row for one classify, keyed by classid, with the name shown in the list. orderid is
 * written through its setter and has no getter here, so the class itself never reads the sort
 * value back.
 */
package com.eldero.android.product.components.base.subscribe.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 订阅分类, shown in the catalogue's left list in orderid order.
 */
@Table(name = "subscribe_classify")
public class SubscribeClassifyEntity {
	@Id
	private String classid;
	private String classname;
	private int orderid;

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}
}
