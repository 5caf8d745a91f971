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

	// shop
	public String getGoodsListUrl(int categoryId, int sortBy, int order, int pageSize, int pageNum) {
		return url("shop/goods?category=" + categoryId + "&sort=" + sortBy + "&order=" + order + "&size=" + pageSize + "&page=" + pageNum);
	}

	public String getGoodsContentUrl(String goodsId) {
		return url("shop/goods/content?gid=" + goodsId);
	}

	public String getOrderCountUrl(String userId) {
		return url("shop/order/count?userid=" + userId);
	}

	/** Regions of a level (1 province, 2 city, 3 district) under the parent's id. */
	public String getRegionsUrl(int level, String parentId) {
		return url("shop/regions?level=" + level + "&parent=" + parentId);
	}

	/** An empty addressId adds an address, another one changes it. */
	public String getSaveAddressUrl(String userId, String name, String phone, String province, String provincePos, String city,
			String cityPos, String district, String districtPos, String address, String postcode, String addressId, int isDefault) {
		return url("shop/address/save?userid=" + userId + "&name=" + shopParam(name) + "&phone=" + shopParam(phone)
				+ "&province=" + shopParam(province) + "&provincepos=" + provincePos + "&city=" + shopParam(city) + "&citypos=" + cityPos
				+ "&district=" + shopParam(district) + "&districtpos=" + districtPos + "&address=" + shopParam(address)
				+ "&postcode=" + shopParam(postcode) + "&id=" + addressId + "&isdefault=" + isDefault);
	}

	public String getDefaultAddressUrl(String userId, String addressId) {
		return url("shop/address/default?userid=" + userId + "&id=" + addressId);
	}

	public String getDeleteAddressUrl(String userId, String addressId) {
		return url("shop/address/delete?userid=" + userId + "&id=" + addressId);
	}

	public String getAddressListUrl(String userId) {
		return url("shop/address/list?userid=" + userId);
	}

	public String getOrderListUrl(String userId, String payStatus, int pageNum, int pageSize) {
		return url("shop/order/list?userid=" + userId + "&paystatus=" + payStatus + "&page=" + pageNum + "&size=" + pageSize);
	}

	public String getOrderDetailUrl(String userId, String orderId) {
		return url("shop/order/detail?userid=" + userId + "&orderid=" + orderId);
	}

	public String getDeleteOrderUrl(String userId, String orderId) {
		return url("shop/order/delete?userid=" + userId + "&orderid=" + orderId);
	}

	/** deliveryType 1 express (to name, phone, place and postcode), 2 pick-up (by name and phone at place). */
	public String getSubmitCheckUrl(String userId, String goodsId, int deliveryType, int quantity, float totalPrice, String name,
			String phone, String place, String postcode) {
		return url("shop/order/submit?userid=" + userId + "&gid=" + goodsId + "&deliverytype=" + deliveryType + "&numbers=" + quantity
				+ "&allprices=" + totalPrice + "&name=" + shopParam(name) + "&phone=" + shopParam(phone) + "&place=" + shopParam(place)
				+ "&postcode=" + shopParam(postcode));
	}

	public String getPayResultUrl(String outTradeNo, String result, String tradeStatus) {
		return url("shop/order/payresult?orderid=" + outTradeNo + "&result=" + shopParam(result) + "&status=" + tradeStatus);
	}

	private static String shopParam(String value) {
		return android.net.Uri.encode(value);
	}

	// city bus

	// weather and VIP room
}
