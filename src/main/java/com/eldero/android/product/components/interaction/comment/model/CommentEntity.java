/*
 * Holds one comment read from the server's JSON. fromJson copies each lowercase key into a field
 * and the getters feed the list. Only the praise state and the praise count can be changed on an
 * existing object, through their two setters.
 */
package com.eldero.android.product.components.interaction.comment.model;

import org.json.JSONObject;

/**
 * One comment on an item: who wrote it, when (publishtime in ms), from where and which client, and
 * its praise count and whether this device praised it ("true").
 */
public class CommentEntity {

	private String commentId;
	private String headUrl;
	private String userName;
	private String publishTime;
	private String publishUnit;
	private String commentContent;
	private String clientType;
	private String isParise;
	private int parisenum;

	/**
	 * A missing key leaves a text field as "" and parisenum as 0; optInt also gives 0 for text
	 * that is not a number. The JSON keys differ from the field names only by case, e.g.
	 * "commentid" fills commentId.
	 */
	public static CommentEntity fromJson(JSONObject json) {
		CommentEntity entity = new CommentEntity();
		entity.commentId = json.optString("commentid");
		entity.headUrl = json.optString("headurl");
		entity.userName = json.optString("username");
		entity.publishTime = json.optString("publishtime");
		entity.publishUnit = json.optString("publishunit");
		entity.commentContent = json.optString("commentcontent");
		entity.clientType = json.optString("clienttype");
		entity.isParise = json.optString("isparise");
		entity.parisenum = json.optInt("parisenum");
		return entity;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getUserName() {
		return userName;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getPublishUnit() {
		return publishUnit;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getClientType() {
		return clientType;
	}

	public String getIsParise() {
		return isParise;
	}

	public void setIsParise(String isParise) {
		this.isParise = isParise;
	}

	public int getParisenum() {
		return parisenum;
	}

	public void setParisenum(int parisenum) {
		this.parisenum = parisenum;
	}
}
