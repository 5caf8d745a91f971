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
	/** The newest version, against this client's. */
	public String getCheckVersionUrl() {
		return url("version/check?clienttype=" + AppConstants.clientType + "&version=" + AppConstants.version);
	}

	public String getFeedbackSubmitUrl(String content, String contact, String userName) {
		return url("feedback/submit?content=" + android.net.Uri.encode(content) + "&contact="
				+ android.net.Uri.encode(contact) + "&username=" + android.net.Uri.encode(userName));
	}

	/** A page of the user's opinions older than lastId ("" for the newest). */
	public String getFeedbackListUrl(String lastId, String userName) {
		return url("feedback/list?lastid=" + lastId + "&size=" + AppConstants.PAGE_SIZE + "&username="
				+ android.net.Uri.encode(userName));
	}

	// comments, reports and blog

	// contacts

	// books and offline download

	// shop

	// city bus

	// weather and VIP room
}
