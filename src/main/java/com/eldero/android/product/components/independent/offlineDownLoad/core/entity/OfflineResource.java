package com.eldero.android.product.components.independent.offlineDownLoad.core.entity;

import java.io.Serializable;

/**
 * An offline package of one channel. status "1" = chosen for download, "2" = not chosen; pubdate is
 * when its package was last unpacked ("" = never), ziptime the package's version then, isupdate
 * "1" when the server has a newer one.
 */
public class OfflineResource implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resourceid = "", resourcename = "", categoryid = "", title = "", pubdate = "", ziptime = "",
			isupdate = "", status = "";

	public String getResourceId() {
		return resourceid;
	}

	public void setResourceid(String resourceid) {
		this.resourceid = resourceid;
	}

	public String getResourceName() {
		return resourcename;
	}

	public void setResourceName(String resourcename) {
		this.resourcename = resourcename;
	}

	public String getCategoryId() {
		return categoryid;
	}

	public void setCategoryId(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPubDate() {
		return pubdate;
	}

	public void setPubDate(String pubdate) {
		this.pubdate = pubdate;
	}

	public String getZiptime() {
		return ziptime;
	}

	public void setZiptime(String ziptime) {
		this.ziptime = ziptime;
	}

	public String getIsupdate() {
		return isupdate;
	}

	public void setIsupdate(String isupdate) {
		this.isupdate = isupdate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
