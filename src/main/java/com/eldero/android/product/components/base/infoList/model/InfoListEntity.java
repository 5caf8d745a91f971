/*
 * Plain bean for one news item, saved in the local database and passed between screens whole.
 * ContentFragmentHelper and IntentHelper put it in a Bundle as "listEntity" and pick the gallery
 * when infotype is "2". Fields that only the database or a screen needs sit beside the server
 * ones, and the xUtils @Transient mark keeps collection out of the table.
 */
package com.eldero.android.product.components.base.infoList.model;

import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * One item of a news list (listtype "1".."12" picks its row layout), stored in jmportal.db as the
 * list cache and, marked "f" in mack, as a favourite.
 */
public class InfoListEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String infoid;
	private String resourceid;
	private String infotitle;
	private String titlesubtext;
	private String time;
	private String infotype;
	private String listtype;
	private String poitype;
	private String imageurl;
	private String url;
	private String source;
	/**
	 * Kept as an int, so an item whose count was never set reads as 0.
	 */
	private int commentcount;
	private boolean read;
	/**
	 * This is tested as text, so favourites are found with "f".equals(mack), which also copes with
	 * a mack that was never set.
	 */
	private String mack;
	private String collectiontime;
	@Transient // whether it is still a favourite, as the content page left it
	private boolean collection;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getInfoId() {
		return infoid;
	}

	public void setInfoId(String infoid) {
		this.infoid = infoid;
	}

	public String getResourceId() {
		return resourceid;
	}

	public void setResourceId(String resourceid) {
		this.resourceid = resourceid;
	}

	public String getInfotitle() {
		return infotitle;
	}

	public void setInfotitle(String infotitle) {
		this.infotitle = infotitle;
	}

	public String getTitleSubtext() {
		return titlesubtext;
	}

	public void setTitleSubtext(String titlesubtext) {
		this.titlesubtext = titlesubtext;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getInfoType() {
		return infotype;
	}

	public void setInfoType(String infotype) {
		this.infotype = infotype;
	}

	public String getListType() {
		return listtype;
	}

	public void setListType(String listtype) {
		this.listtype = listtype;
	}

	public String getPoitype() {
		return poitype;
	}

	public void setPoitype(String poitype) {
		this.poitype = poitype;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getMack() {
		return mack;
	}

	public void setMack(String mack) {
		this.mack = mack;
	}

	public String getCollectionTime() {
		return collectiontime;
	}

	public void setCollectionTime(String collectiontime) {
		this.collectiontime = collectiontime;
	}

	public boolean isCollection() {
		return collection;
	}

	public void setCollection(boolean collection) {
		this.collection = collection;
	}

	// a push message: when it was sent (millis as text); empty for a list's items
	private String sendtime;

	/**
	 * sendtime is declared below the accessors, but it is an ordinary field like the rest and is
	 * serialized and stored with them.
	 */
	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
}
