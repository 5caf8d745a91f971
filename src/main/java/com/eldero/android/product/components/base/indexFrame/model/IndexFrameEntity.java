/*
 * Plain Serializable bean for one tile. It holds its id, name and icon address, the type that
 * tells a channel from a resource, the same routing codes ColumnEntity carries, and three int
 * fields for channel type, search flag and position.
 */
package com.eldero.android.product.components.base.indexFrame.model;

import java.io.Serializable;

/**
 * A tile of the home grid: a channel (type "0") or a resource (type "1") with the codes FragmentFactory routes by.
 */
public class IndexFrameEntity implements Serializable {

	/**
	 * This is fixed so a tile serialized into a Bundle stays readable after fields change.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String imageurl;
	/**
	 * The type is held as text, so compare it with "0".equals(type) rather than as a number.
	 */
	private String type;
	private String coltype;
	private String commontype;
	private String hudongtype;
	private String hudongurl;
	private String weibotype;
	private String bannerid;
	private int channeltype;
	private int issearch;
	/**
	 * This is a position value only. The class does no sorting itself, so a list of tiles keeps
	 * the order it was built in unless a caller sorts by this field.
	 */
	private int orderid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getColtype() {
		return coltype;
	}

	public void setColtype(String coltype) {
		this.coltype = coltype;
	}

	public String getCommontype() {
		return commontype;
	}

	public void setCommontype(String commontype) {
		this.commontype = commontype;
	}

	public String getHudongType() {
		return hudongtype;
	}

	public void setHudongType(String hudongtype) {
		this.hudongtype = hudongtype;
	}

	public String getHudongUrl() {
		return hudongurl;
	}

	public void setHudongUrl(String hudongurl) {
		this.hudongurl = hudongurl;
	}

	public String getWeibotype() {
		return weibotype;
	}

	public void setWeibotype(String weibotype) {
		this.weibotype = weibotype;
	}

	public String getBannerid() {
		return bannerid;
	}

	public void setBannerid(String bannerid) {
		this.bannerid = bannerid;
	}

	public int getChanneltype() {
		return channeltype;
	}

	public void setChanneltype(int channeltype) {
		this.channeltype = channeltype;
	}

	public int getIssearch() {
		return issearch;
	}

	public void setIssearch(int issearch) {
		this.issearch = issearch;
	}

	public int getOrderid() {
		return orderid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}
}
