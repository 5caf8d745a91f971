package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * News lists: pages of a resource's items, search over titles, an item's page, its photos and its
 * clicks, and the card lists.
 */
public class ListsRoutes {

	private final PortalServer server;
	/** Clicks per item counted in this run. */
	private final Map<String, Integer> clicks = new HashMap<String, Integer>();

	public ListsRoutes(final PortalServer server) {
		this.server = server;
		server.route("info/list", request -> {
			String resourceId = request.param("resourceid");
			int page = request.intParam("page", 1);
			return new JSONObject().put("resourceid", resourceId).put("page", page)
					.put("list", PortalServer.page(items("resourceid", resourceId, false), page, request.intParam("size", 10)));
		});
		server.route("info/search", request -> new JSONObject().put("list",
				PortalServer.page(items("infotitle", request.param("keyword"), true), request.intParam("page", 1), request.intParam("size", 10))));
		server.route("info/content", request -> {
			JSONArray found = items("infoid", request.param("infoid"), false);
			return found.length() == 0 ? null : "<html><body><h2>" + found.getJSONObject(0).getString("infotitle") + "</h2><p>"
					+ found.getJSONObject(0).getString("titlesubtext") + "</p></body></html>";
		});
		server.route("info/photos", request -> server.object("lists/photos.json").optJSONArray(request.param("infoid")));
		server.route("info/click", request -> {
			String infoid = request.param("infoid");
			JSONArray found = items("infoid", infoid, false);
			if (found.length() == 0) {
				return null;
			}
			clicks.put(infoid, (clicks.containsKey(infoid) ? clicks.get(infoid) : 0) + 1);
			return found.getJSONObject(0).put("clicktimes", clicks.get(infoid));
		});
		server.route("card/list", request -> {
			// Three cards after the given orderid ("" = from the first).
			int after = request.param("lastorderid").isEmpty() ? 0 : request.intParam("lastorderid", 0);
			JSONArray result = new JSONArray();
			JSONArray cards = server.array("lists/cards.json");
			for (int i = 0; i < cards.length() && result.length() < 3; i++) {
				JSONObject card = cards.getJSONObject(i);
				if (card.getString("resourceid").equals(request.param("resourceid")) && card.getInt("orderid") > after) {
					JSONArray infos = new JSONArray();
					JSONArray ids = card.getJSONArray("infoids");
					for (int j = 0; j < ids.length(); j++) {
						infos.put(items("infoid", ids.getString(j), false).get(0));
					}
					result.put(new JSONObject().put("orderid", card.getInt("orderid")).put("name", card.getString("name"))
							.put("cardtype", card.getString("cardtype")).put("list", infos));
				}
			}
			return result;
		});
	}

	/** The items whose key equals (or, with part, contains) the value, with their page address and summary. */
	private JSONArray items(String key, String value, boolean part) throws IOException, JSONException {
		JSONArray all = server.array("lists/infos.json");
		JSONArray result = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			String field = item.getString(key);
			if (part ? !value.isEmpty() && field.contains(value) : field.equals(value)) {
				item.put("url", server.base() + "info/content?infoid=" + item.getString("infoid"));
				if (!item.has("titlesubtext")) {
					item.put("titlesubtext", item.getString("infotitle") + "。详情请点击查看。");
				}
				result.put(item);
			}
		}
		return result;
	}
}
