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
	public String categoriesUrl(String pid) {
		return url("contacts/categories?pid=" + pid);
	}

	public String contactsUrl(String cateId, String page) {
		return url("contacts/list?cateid=" + cateId + "&page=" + page + "&size=" + AppConstants.PAGE_SIZE);
	}

	public String searchUrl(String keyword, String page) {
		return url("contacts/search?keyword=" + keyword + "&page=" + page + "&size=" + AppConstants.PAGE_SIZE);
	}

	public String detailUrl(String id) {
		return url("contacts/detail?id=" + id);
	}

	// books and offline download

	// shop

	// city bus

	// weather and VIP room
}
