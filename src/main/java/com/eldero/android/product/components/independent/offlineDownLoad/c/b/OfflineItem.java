/*
 * Carries one downloaded item as a plain bean of six strings, each written and read through its
 * own accessor. Because it is Serializable, it can be passed whole in an Intent extra or a Bundle.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.c.b;

import java.io.Serializable;

/**
 * One item of a downloaded channel: its title, text, time and the local paths of its pictures
 * (joined by ",").
 */
public class OfflineItem implements Serializable {

	/**
	 * A fixed serial version, so a stored or passed item reads back while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id, categoryid, title, text, time, images;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}
}
