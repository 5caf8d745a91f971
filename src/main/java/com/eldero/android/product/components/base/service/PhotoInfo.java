/*
 * Plain Serializable holder for one gallery picture, so a list of them can be put into a Bundle or
 * Intent. All three fields stay null until their setters run.
 */
package com.eldero.android.product.components.base.service;

import java.io.Serializable;

/**
 * One picture of a gallery: its address, title and text.
 */
public class PhotoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageUrl;
	private String title;
	private String text;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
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
}
