package com.eldero.android.product.config;

import java.util.UUID;

/**
 * Constants shared by the app's screens.
 */
public class AppConstants {

	// sent with the web pages' addresses
	public static String clientType = "android";
	public static String uuid = UUID.randomUUID().toString();
	public static String siteId = "1";
	public static String version = "1.0";

	/** Items per page of a paged list. */
	public static final int PAGE_SIZE = 10;

	// home
	public static boolean autoScrollEnabled = true;

	// columns and web pages

	// news lists

	// accounts, favourites and subscriptions
	/** Message of a subscription request that got no answer. */
	public static final int LOAD_FAIL = 2001;

	// settings, update, feedback and push

	// comments, reports and blog
	/** 1 = the frame without a settings button in the title bar. */
	public static int frameType = 0;
	/** CSS of the blog detail page. */
	public static final String LINE_HEIGHT = "160%";
	public static final String THEME_COLOR = "#FFA200";
	public static final String TITLE_FONT_SIZE = "20px";
	public static final String INFO_FONT_SIZE = "13px";
	public static final String CONTENT_FONT_SIZE_LARGE = "20px";
	public static final String CONTENT_FONT_SIZE_MEDIUM = "17px";
	public static final String CONTENT_FONT_SIZE_SMALL = "14px";

	// contacts
	/** The contacts whose card was opened, kept for the A-Z list and for reading offline. */
	public static final String CONTACTS_DB_NAME = "contacts.db";

	// books and offline download
	/** Saved books (book_source<id>.pdf), offline zips (res<id>.zip) and their unpacked folders (no "/" at the end). */
	public static String BOOK_SAVE_PATH = com.eldero.android.platform.util.AppConfig.BASE_PATH + "book/";
	public static String OFFLINE_ZIP_PATH = com.eldero.android.platform.util.AppConfig.BASE_PATH + "offline/zip/";
	public static String OFFLINE_RES_PATH = com.eldero.android.platform.util.AppConfig.BASE_PATH + "offline/res";
	/** Handler messages: a shelf request failed; the offline channel list could not be fetched. */
	public static final int REQUEST_FAILED = 404;
	public static final int RESOURCE_LIST_ERROR = 414;
	/** OfflineMyList's messages: a package was read into the database (arg1 = its index, arg2 = the count); all cleared. */
	public static final int OFFLINE_SAVED = 323;
	public static final int OFFLINE_CLEARED = 333;

	// shop
	/** The merchant's Alipay partner id, seller account and RSA private key: settings the project does not hold. */
	public static String alipayPartner = "";
	public static String alipaySeller = "";
	public static String alipayPrivateKey = "";

	// city bus

	// weather and VIP room
	/** The city the weather shows when none was chosen. */
	public static final String DEFAULT_CITY_ID = "101";
	public static final String DEFAULT_CITY_NAME = "示例市";
	/** A weather request ended without weather: stop the refreshing. */
	public static final int MSG_REFRESH = 100;
}
