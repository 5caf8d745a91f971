package com.eldero.android.product.components.independent.vipChart.model;

import org.json.JSONObject;

/**
 * One message of a VIP room's live talk: its id, the sender (id, name, avatar, level, whether a
 * VIP guest), the text and the time.
 */
public class VipLiveMessageEntity {

	public String id;
	public String userid;
	public String username;
	public String headurl;
	public String level;
	public boolean vip;
	public String content;
	public String time;

	public static VipLiveMessageEntity from(JSONObject json) {
		VipLiveMessageEntity message = new VipLiveMessageEntity();
		message.id = json.optString("id");
		message.userid = json.optString("userid");
		message.username = json.optString("username");
		message.headurl = json.optString("headurl");
		message.level = json.optString("level");
		message.vip = json.optBoolean("vip");
		message.content = json.optString("content");
		message.time = json.optString("time");
		return message;
	}
}
