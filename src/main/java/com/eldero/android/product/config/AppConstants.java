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

	// settings, update, feedback and push

	// comments, reports and blog

	// contacts

	// books and offline download

	// shop
	/** The merchant's Alipay partner id, seller account and RSA private key: settings the project does not hold. */
	public static String alipayPartner = "";
	public static String alipaySeller = "";
	public static String alipayPrivateKey = "";

	// city bus

	// weather and VIP room
}
