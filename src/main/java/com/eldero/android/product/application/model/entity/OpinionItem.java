package com.eldero.android.product.application.model.entity;

/**
 * One opinion the user sent, with the time it was sent and the answer to it ("" until answered).
 */
public class OpinionItem {

	private String id;
	private String content;
	private String time;
	private String reply;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}
}
