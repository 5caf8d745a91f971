/*
 * Builds the request URL for each server call by appending a path and a query string to
 * AppConfig.SERVER_URL; it sends nothing itself. Parameter values reach the query in one of three
 * ways: through encodeValue (URLEncoder, UTF-8, null as ""), through Uri.encode (directly or via
 * shopParam), or appended as given. The single instance holds no fields, so each result depends
 * only on the arguments and the static settings it reads.
 */
package com.eldero.android.product.config;

import android.net.Uri;

import com.eldero.android.platform.util.AppConfig;

/**
 * Builds every URL the app requests, against the server's base URL (AppConfig.SERVER_URL, from the
 * server_url setting).
 */
public class ApiClient {

	private static ApiClient instance;

	/**
	 * Created on the first call and reused after that.
	 */
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	private String url(String path) {
		// The path is joined without a separator, so SERVER_URL is expected to end with "/" for a
		// path such as "home/splash" to form a proper URL.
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
		// infoList pages by page number, while cardList below pages by the last order id already
		// shown.
		return url("info/list?resourceid=" + resourceId + "&page=" + page + "&size=" + size);
	}

	public String cardList(String resourceId, String lastOrderId) {
		return url("card/list?resourceid=" + resourceId + "&lastorderid=" + lastOrderId);
	}

	public String searchInfo(String keyword, int page, int size) {
		// Only the keyword is encoded; page and size are numbers and need no encoding.
		return url("info/search?keyword=" + android.net.Uri.encode(keyword) + "&page=" + page + "&size=" + size);
	}

	public String infoClick(String infoid, String classid, int clicktimes) {
		return url("info/click?infoid=" + infoid + "&classid=" + classid + "&clicktimes=" + clicktimes);
	}

	// accounts, favourites and subscriptions
	public String getLoginUrl(String userId, String password, String type) {
		// Both the id and the password go through encodeValue, so a value like "a b&c" is sent as
		// "a+b%26c" and cannot end its parameter early.
		return url("user/login?userid=" + encodeValue(userId) + "&password=" + encodeValue(password) + "&type=" + type);
	}

	public String getThirdLoginUrl(String userId, String userName, String headUrl, String type) {
		return url("user/thirdlogin?userid=" + encodeValue(userId) + "&username=" + encodeValue(userName)
				+ "&headurl=" + encodeValue(headUrl) + "&type=" + type);
	}

	public String getRegisterUrl(String type, String userId, String password, String userName, String email,
			String phone, String code) {
		return url("user/register?type=" + type + "&userid=" + encodeValue(userId) + "&password=" + encodeValue(password)
				+ "&username=" + encodeValue(userName) + "&email=" + encodeValue(email) + "&phone=" + encodeValue(phone)
				+ "&code=" + encodeValue(code));
	}

	public String getSendCodeUrl(String phone) {
		// Uri.encode turns a space into "%20", while encodeValue turns it into "+"; both stop "&"
		// and "=" from splitting the query.
		return url("user/sendcode?phone=" + Uri.encode(phone));
	}

	public String getUpdatePasswordUrl(String type, String userId, String password, String code, String phone) {
		return url("user/updatepass?type=" + type + "&userid=" + encodeValue(userId) + "&password="
				+ encodeValue(password) + "&code=" + encodeValue(code) + "&phone=" + encodeValue(phone));
	}

	/** data: the update time of the classifies the app holds ("" for none). */
	public String getClassifyRequest(String data) {
		// Passing "" sends an empty updatetime.
		return url("subscribe/classify?updatetime=" + Uri.encode(data));
	}

	public String getSubscribeListRequest(String data) {
		return url("subscribe/list?updatetime=" + Uri.encode(data));
	}

	/** The user's subscriptions. */
	public String getSubscribeDetailRequest(String userId) {
		return url("subscribe/my?userid=" + Uri.encode(userId));
	}

	/** Adds a subscription, or changes its stick order (topid, 0 = not stuck); answers the user's subscriptions. */
	public String getAddSubscribeRequest(String userId, String resourceId, int topId) {
		// topId is sent as a plain number; the two ids are encoded.
		return url("subscribe/my/add?userid=" + Uri.encode(userId) + "&resourceid=" + Uri.encode(resourceId)
				+ "&topid=" + topId);
	}

	public String getCancelSubscribeRequest(String userId, String resourceId) {
		// Cancel takes the same two encoded ids as add, without topid.
		return url("subscribe/my/cancel?userid=" + Uri.encode(userId) + "&resourceid=" + Uri.encode(resourceId));
	}

	public String getImageRequest(String dir, String imageUrl, int width) {
		// dir and the image URL are encoded, because the image URL's own "/", ":" and "?" would
		// otherwise break this query.
		return url("subscribe/image?dir=" + Uri.encode(dir) + "&url=" + Uri.encode(imageUrl) + "&width=" + width);
	}

	// settings, update, feedback and push
	/** The newest version, against this client's. */
	public String getCheckVersionUrl() {
		// Takes no arguments: both values come from AppConstants.
		return url("version/check?clienttype=" + AppConstants.clientType + "&version=" + AppConstants.version);
	}

	public String getFeedbackSubmitUrl(String content, String contact, String userName) {
		return url("feedback/submit?content=" + android.net.Uri.encode(content) + "&contact="
				+ android.net.Uri.encode(contact) + "&username=" + android.net.Uri.encode(userName));
	}

	/** A page of the user's opinions older than lastId ("" for the newest). */
	public String getFeedbackListUrl(String lastId, String userName) {
		// The page size is fixed at AppConstants.PAGE_SIZE here, as in the blog and contact lists.
		return url("feedback/list?lastid=" + lastId + "&size=" + AppConstants.PAGE_SIZE + "&username="
				+ android.net.Uri.encode(userName));
	}

	// comments, reports and blog
	private static String encodeValue(String value) {
		// null becomes "", so a missing value gives an empty parameter such as "&lastid=" rather
		// than the text "null".
		return value == null ? "" : java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8);
	}

	public String getCommentListUrl(String titleId, String resourceId, String lastId, String ctype, int mode) {
		// The device's uuid is appended unencoded to the comment list, praise and vote requests.
		return url("comment/list?titleid=" + encodeValue(titleId) + "&resourceid=" + encodeValue(resourceId) + "&lastid=" + encodeValue(lastId)
				+ "&ctype=" + encodeValue(ctype) + "&mode=" + mode + "&uuid=" + AppConstants.uuid);
	}

	public String getCommentSubmitUrl(String resourceId, String userId, String titleId, String content, String clientType) {
		// Every value, including the free comment text, is passed through encodeValue.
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
		// Returns exactly the list URL, so the first page and later pages differ only in page. For
		// example, size "10" and page 2 give "report/list?size=10&page=2&phone=" plus the encoded
		// phone.
		return getReportListUrl(size, page, phone);
	}

	public String getReportDetailUrl(String id) {
		return url("report/detail?id=" + encodeValue(id));
	}

	public String getReportSubmitUrl() {
		// Carries no query string; the report's fields are not part of this URL.
		return url("report/submit");
	}

	public String getBlogListUrl(String resourceId, int page) {
		// Blog pages are numbered by page, with the size fixed at AppConstants.PAGE_SIZE.
		return url("blog/list?resourceid=" + encodeValue(resourceId) + "&page=" + page + "&size=" + AppConstants.PAGE_SIZE);
	}

	public String getBlogTimelineUrl(String resourceId, int reqType, String lastTime, String lastId) {
		// reqType is sent as a number, while lastTime and lastId are encoded and give empty
		// parameters when null.
		return url("blog/timeline?resourceid=" + encodeValue(resourceId) + "&type=" + reqType + "&lasttime=" + encodeValue(lastTime)
				+ "&lastid=" + encodeValue(lastId) + "&size=" + AppConstants.PAGE_SIZE);
	}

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
		// Both lists are appended as given, so their "," separators reach the server unchanged.
		return url("offline/update?ziptime=" + ziptime + "&resourceid=" + resourceid);
	}

	public String getOfflineZipUrl(String id) {
		return url("offline/zip?id=" + id);
	}

	// shop
	public String getGoodsListUrl(int categoryId, int sortBy, int order, int pageSize, int pageNum) {
		// All five values are ints and go into the query as decimal numbers.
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
		// Free text goes through shopParam; userId, the three position values and addressId are
		// appended as given.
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
		// totalPrice is a float and is written by Java's float-to-text rule, e.g. 12.5f as "12.5"
		// and 100f as "100.0".
		return url("shop/order/submit?userid=" + userId + "&gid=" + goodsId + "&deliverytype=" + deliveryType + "&numbers=" + quantity
				+ "&allprices=" + totalPrice + "&name=" + shopParam(name) + "&phone=" + shopParam(phone) + "&place=" + shopParam(place)
				+ "&postcode=" + shopParam(postcode));
	}

	public String getPayResultUrl(String outTradeNo, String result, String tradeStatus) {
		return url("shop/order/payresult?orderid=" + outTradeNo + "&result=" + shopParam(result) + "&status=" + tradeStatus);
	}

	private static String shopParam(String value) {
		// Uses Android's Uri.encode, so a space becomes "%20" rather than the "+" that encodeValue
		// gives.
		return android.net.Uri.encode(value);
	}

	// city bus

	// weather and VIP room
	public String getWeatherUrl(String selCity, String name, String id) {
		// Only the city name is encoded; selCity and the city id are appended as given.
		return url("weather/city?selcity=" + selCity + "&name=" + Uri.encode(name) + "&cityid=" + id);
	}

	/** The city list, empty when the server's list is still the one of updateTime. */
	public String getCityListUrl(String selCity, String updateTime) {
		// updateTime is encoded because a time text may hold spaces or colons.
		return url("weather/cities?selcity=" + selCity + "&updatetime=" + Uri.encode(updateTime));
	}

	public String getVipListUrl(int page, int size) {
		return url("vip/list?page=" + page + "&size=" + size);
	}

	public String getVipDetailUrl(String vipId) {
		return url("vip/detail?vipid=" + vipId);
	}

	/** A page of a room's live messages, the newest first; with lastId only those newer than it. */
	public String getVipMessagesUrl(String userId, String lastId, int chartId, int page, int size) {
		// The int chartId fills the vipid parameter; only userId is encoded, and lastId is
		// appended as given.
		return url("vip/messages?userid=" + Uri.encode(userId) + "&lastid=" + lastId + "&vipid=" + chartId + "&page=" + page + "&size=" + size);
	}

	/** Likes the entry; the answer is the entry. */
	public String getVipPraiseUrl(String vipId) {
		return url("vip/praise?vipid=" + vipId);
	}

	public String getVipSendUrl(String vipId, String userId, String userName, String content) {
		// The user id, the user name and the message text are encoded; vipId is appended as given.
		return url("vip/send?vipid=" + vipId + "&userid=" + Uri.encode(userId) + "&username=" + Uri.encode(userName)
				+ "&content=" + Uri.encode(content));
	}
}
