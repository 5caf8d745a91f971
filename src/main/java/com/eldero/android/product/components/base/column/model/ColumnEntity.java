/*
 * Plain bean for one column: the resource it opens and the text codes that decide how it is
 * routed, plus the fields kept with it in the local database. It is Serializable, so a whole
 * column can be put into a Bundle or Intent.
 */
package com.eldero.android.product.components.base.column.model;

import java.io.Serializable;

/**
 * A column of a channel, with the codes FragmentFactory routes by.
 */
public class ColumnEntity implements Serializable {

	/**
	 * This is fixed so serialized columns stay readable after fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String resourceid;
	private String resourcename;
	private String resourcetype;
	private String commontype;
	private String hudongtype;
	private String hudongurl;
	private String weibotype;
	private String bannerid;
	/**
	 * This flag is an int, unlike the text codes above, so it is compared as a number.
	 */
	private int issearch;
	// saved in jmportal.db: row id, the channel (or parent column) it is listed under, its icon
	private int id;
	private String channelid;
	private String imageurl;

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

	public String getResourceType() {
		return resourcetype;
	}

	public void setResourceType(String resourcetype) {
		this.resourcetype = resourcetype;
	}

	public String getCommonType() {
		return commontype;
	}

	public void setCommonType(String commontype) {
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

	public int getIssearch() {
		return issearch;
	}

	public void setIssearch(int issearch) {
		this.issearch = issearch;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
