package com.eldero.android.product.components.interaction.report.data;

import java.io.Serializable;

/**
 * One report ("报料"): who sent it, its classify (type), text and media, and the editors' reply.
 * time is createTime as "yyyy-MM-dd HH:mm"; createTime and replyTime are ms; isReply is
 * "true"/"false"; detailContent is the report as HTML (detail answer only).
 */
public class ReportEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	String id, type, nickname, avatarUrl, content, imageUrl, audioUrl, videoUrl, time, isReply,
			createTime, replyTime, replyContent, detailContent;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getContent() {
		return content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getTime() {
		return time;
	}

	public String getIsReply() {
		return isReply;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getDetailContent() {
		return detailContent;
	}
}
