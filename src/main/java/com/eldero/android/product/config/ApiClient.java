package com.eldero.android.product.config;

import com.eldero.android.platform.util.AppConfig;

/**
 * Builds every URL the app requests, against the server's base URL (AppConfig.SERVER_URL, from the
 * server_url setting).
 */
public class ApiClient {

	private static ApiClient instance;

	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	private String url(String path) {
		return AppConfig.SERVER_URL + path;
	}

	// home

	// columns and web pages

	// news lists

	// accounts, favourites and subscriptions

	// settings, update, feedback and push

	// comments, reports and blog
	private static String encodeValue(String value) {
		return value == null ? "" : java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8);
	}

	public String getCommentListUrl(String titleId, String resourceId, String lastId, String ctype, int mode) {
		return url("comment/list?titleid=" + encodeValue(titleId) + "&resourceid=" + encodeValue(resourceId) + "&lastid=" + encodeValue(lastId)
				+ "&ctype=" + encodeValue(ctype) + "&mode=" + mode + "&uuid=" + AppConstants.uuid);
	}

	public String getCommentSubmitUrl(String resourceId, String userId, String titleId, String content, String clientType) {
		return url("comment/submit?resourceid=" + encodeValue(resourceId) + "&userid=" + encodeValue(userId) + "&titleid=" + encodeValue(titleId)
				+ "&content=" + encodeValue(content) + "&clienttype=" + encodeValue(clientType));
	}

	public String getPraiseUrl(String type, String id) {
		return url("interaction/praise?type=" + encodeValue(type) + "&id=" + encodeValue(id) + "&uuid=" + AppConstants.uuid);
	}

	public String getVoteUrl(String type, String id) {
		return url("interaction/vote?type=" + encodeValue(type) + "&id=" + encodeValue(id) + "&uuid=" + AppConstants.uuid);
	}

	public String getClassifyUrl() {
		return url("report/classify");
	}

	public String getReportListUrl(String size, int page, String phone) {
		return url("report/list?size=" + size + "&page=" + page + "&phone=" + encodeValue(phone));
	}

	public String getReportMoreUrl(String size, int page, String phone) {
		return getReportListUrl(size, page, phone);
	}

	public String getReportDetailUrl(String id) {
		return url("report/detail?id=" + encodeValue(id));
	}

	public String getReportSubmitUrl() {
		return url("report/submit");
	}

	public String getBlogListUrl(String resourceId, int page) {
		return url("blog/list?resourceid=" + encodeValue(resourceId) + "&page=" + page + "&size=" + AppConstants.PAGE_SIZE);
	}

	public String getBlogTimelineUrl(String resourceId, int reqType, String lastTime, String lastId) {
		return url("blog/timeline?resourceid=" + encodeValue(resourceId) + "&type=" + reqType + "&lasttime=" + encodeValue(lastTime)
				+ "&lastid=" + encodeValue(lastId) + "&size=" + AppConstants.PAGE_SIZE);
	}

	// contacts

	// books and offline download

	// shop

	// city bus

	// weather and VIP room
}
