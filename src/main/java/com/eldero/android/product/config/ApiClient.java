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

	// contacts

	// books and offline download
	public String getCatalogUrl(String id) {
		return url("book/catalog?id=" + id);
	}

	public String getDetailUrl(String id) {
		return url("book/detail?id=" + id);
	}

	public String getOfflineListUrl() {
		return url("offline/list");
	}

	/** Both lists joined by ",", in the same order. */
	public String getOfflineUpdateUrl(String ziptime, String resourceid) {
		return url("offline/update?ziptime=" + ziptime + "&resourceid=" + resourceid);
	}

	public String getOfflineZipUrl(String id) {
		return url("offline/zip?id=" + id);
	}

	// shop

	// city bus

	// weather and VIP room
}
