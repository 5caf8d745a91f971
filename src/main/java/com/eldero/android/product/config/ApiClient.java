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
	public String getSplashUrl() {
		return url("home/splash");
	}

	public String getIndexFramesUrl() {
		return url("home/frames");
	}

	// columns and web pages
	public String getColumnsUrl(String channelId) {
		return url("columns?channelid=" + channelId);
	}

	/** Push messages sent before time (all the newest when empty), size of them. */
	public String getMessagesUrl(String time, int size) {
		return url("messages?time=" + time + "&size=" + size);
	}

	// news lists
	public String infoList(String resourceId, int page, int size) {
		return url("info/list?resourceid=" + resourceId + "&page=" + page + "&size=" + size);
	}

	public String cardList(String resourceId, String lastOrderId) {
		return url("card/list?resourceid=" + resourceId + "&lastorderid=" + lastOrderId);
	}

	public String searchInfo(String keyword, int page, int size) {
		return url("info/search?keyword=" + android.net.Uri.encode(keyword) + "&page=" + page + "&size=" + size);
	}

	public String infoClick(String infoid, String classid, int clicktimes) {
		return url("info/click?infoid=" + infoid + "&classid=" + classid + "&clicktimes=" + clicktimes);
	}

	public String infoPhotos(String infoid) {
		return url("info/photos?infoid=" + infoid);
	}

	// accounts, favourites and subscriptions

	// settings, update, feedback and push

	// comments, reports and blog

	// contacts

	// books and offline download

	// shop

	// city bus

	// weather and VIP room
}
