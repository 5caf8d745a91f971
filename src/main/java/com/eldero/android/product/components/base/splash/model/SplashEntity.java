package com.eldero.android.product.components.base.splash.model;

import com.lidroid.xutils.db.annotation.Table;

/**
 * One splash picture from the server: its title, picture address and the link its download
 * button opens. Kept in jmportal.db.
 */
@Table(name = "splash")
public class SplashEntity {

	private String id;
	private String title;
	private String imageurl;
	private String linkurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
}
