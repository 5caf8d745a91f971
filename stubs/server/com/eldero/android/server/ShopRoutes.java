package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The shop: goods (shop/goods.json) by category, sorted and paged, with the filter's choices
 * (shop/filter.json); regions by parent (shop/regions.json); each user's addresses and orders,
 * kept for the run. An order takes its goods out of stock.
 */
public class ShopRoutes {
	private JSONArray goods;
	private final List<JSONObject> addresses = new ArrayList<JSONObject>();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private int nextId = 1;

	public ShopRoutes(final PortalServer server) {
		// sort 1 by price, 2 by sales; order 0 rising, 1 falling
		server.route("shop/goods", request -> {
			int category = request.intParam("category", 0);
			final String key = request.intParam("sort", 0) == 2 ? "soldcount" : "price";
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject item : list(goods(server))) {
				if (category == 0 || item.getInt("category") == category) {
					list.add(item);
				}
			}
			if (request.intParam("sort", 0) > 0) {
				list.sort(Comparator.comparingDouble(item -> item.optDouble(key)));
			}
			if (request.intParam("order", 0) == 1) {
				Collections.reverse(list);
			}
			return server.object("shop/filter.json").put("goods",
					PortalServer.page(new JSONArray(list), request.intParam("page", 1), request.intParam("size", 10)));
		});
		server.route("shop/goods/content", request -> find(list(goods(server)), "id", request.param("gid")));
		server.route("shop/regions", request -> {
			JSONArray regions = new JSONArray();
			for (JSONObject region : list(server.array("shop/regions.json"))) {
				if (region.getString("parent").equals(request.param("parent"))) {
					regions.put(region);
				}
			}
			return new JSONObject().put("regions", regions);
		});
		server.route("shop/address/list", request -> new JSONObject().put("addresses", new JSONArray(mine(addresses, request))));
		// an empty id adds the address (the user's first becomes the default), another changes it
		server.route("shop/address/save", request -> {
			List<JSONObject> mine = mine(addresses, request);
			JSONObject address = find(mine, "id", request.param("id"));
			if (request.param("userid").isEmpty()) {
				return new JSONObject().put("result", "fail").put("message", "请先登录");
			} else if (address == null) {
				address = new JSONObject().put("id", String.valueOf(nextId++)).put("userid", request.param("userid"))
						.put("isdefault", mine.isEmpty() ? "1" : request.param("isdefault"));
				addresses.add(address);
			}
			for (String key : new String[]{"name", "phone", "provincepos", "citypos", "districtpos", "address", "postcode"}) {
				address.put(key, request.param(key));
			}
			address.put("place", request.param("province") + request.param("city") + request.param("district") + request.param("address"));
			return new JSONObject().put("result", "success").put("message", "");
		});
		server.route("shop/address/default", request -> {
			for (JSONObject address : mine(addresses, request)) {
				address.put("isdefault", address.getString("id").equals(request.param("id")) ? "1" : "0");
			}
			return new JSONObject().put("result", "success");
		});
		server.route("shop/address/delete", request -> {
			addresses.remove(find(mine(addresses, request), "id", request.param("id")));
			return new JSONObject().put("result", "success");
		});
		// the total is the goods' price times the quantity; the quantity must be in stock
		server.route("shop/order/submit", request -> {
			JSONObject item = find(list(goods(server)), "id", request.param("gid"));
			int numbers = request.intParam("numbers", 0);
			if (request.param("userid").isEmpty() || item == null || numbers < 1 || numbers > item.getInt("stock")) {
				return new JSONObject().put("orderid", "").put("message", "库存不足");
			}
			item.put("stock", String.valueOf(item.getInt("stock") - numbers));
			item.put("soldcount", String.valueOf(item.getInt("soldcount") + numbers));
			String price = item.optString("saleprice").isEmpty() ? item.getString("price") : item.getString("saleprice");
			JSONObject order = new JSONObject().put("id", "SO" + nextId++).put("userid", request.param("userid"))
					.put("title", item.getString("title")).put("numbers", String.valueOf(numbers))
					.put("allprices", String.format("%.2f", Double.parseDouble(price) * numbers))
					.put("time", String.valueOf(System.currentTimeMillis())).put("paystatus", "0");
			for (String key : new String[]{"gid", "deliverytype", "name", "phone", "place", "postcode"}) {
				order.put(key, request.param(key));
			}
			orders.add(order);
			return new JSONObject().put("orderid", order.getString("id"));
		});
		server.route("shop/order/detail", request -> find(mine(orders, request), "id", request.param("orderid")));
	}

	/** The goods with their stock as orders left it. */
	private JSONArray goods(PortalServer server) throws Exception {
		if (goods == null) {
			goods = server.array("shop/goods.json");
		}
		return goods;
	}

	private static List<JSONObject> list(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/** The rows of the request's user. */
	private static List<JSONObject> mine(List<JSONObject> all, PortalServer.Request request) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject row : all) {
			if (row.getString("userid").equals(request.param("userid"))) {
				mine.add(row);
			}
		}
		return mine;
	}

	private static JSONObject find(List<JSONObject> rows, String key, String value) throws Exception {
		for (JSONObject row : rows) {
			if (row.getString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}
}
