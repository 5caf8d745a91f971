package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Weather and the VIP room: the city list (empty when the client's copy is current), a city's
 * weather, the VIP entries page by page, one entry, likes, a room's live messages (all, or those
 * newer than an id) and sending one (accepted, not shown).
 */
public class WeatherRoutes {

	private final PortalServer server;
	/** Likes per entry in this run. */
	private final Map<String, Integer> likes = new HashMap<String, Integer>();

	public WeatherRoutes(final PortalServer server) {
		this.server = server;
		server.route("weather/cities", request -> {
			JSONObject cities = server.object("weather/cities.json");
			if (cities.getString("updatetime").equals(request.param("updatetime"))) {
				cities.put("list", new JSONArray());
			}
			return cities;
		});
		server.route("weather/city", request -> {
			return server.object("weather/weather.json").optJSONObject(request.param("cityid"));
		});
		server.route("vip/list", request -> {
			JSONArray all = server.array("weather/vip.json");
			for (int i = 0; i < all.length(); i++) {
				counted(all.getJSONObject(i));
			}
			return new JSONObject().put("list", PortalServer.page(all, request.intParam("page", 1), request.intParam("size", 10)));
		});
		server.route("vip/detail", request -> entry(request.param("vipid")));
		server.route("vip/praise", request -> {
			JSONObject entry = entry(request.param("vipid"));
			if (entry != null) {
				likes.put(entry.getString("vipid"), likes.containsKey(entry.getString("vipid")) ? likes.get(entry.getString("vipid")) + 1 : 1);
			}
			return entry == null ? null : entry(request.param("vipid"));
		});
		server.route("vip/messages", request -> {
			JSONArray all = server.object("weather/messages.json").optJSONArray(request.param("vipid"));
			JSONArray newer = new JSONArray();
			for (int i = 0; all != null && i < all.length(); i++) {
				if (request.param("lastid").isEmpty() || all.getJSONObject(i).getInt("id") > request.intParam("lastid", 0)) {
					newer.put(all.getJSONObject(i));
				}
			}
			return new JSONObject().put("list", PortalServer.page(newer, request.intParam("page", 1), request.intParam("size", 10)));
		});
		server.route("vip/send", request -> {
			if (request.param("content").trim().isEmpty() || entry(request.param("vipid")) == null) {
				return new JSONObject().put("result", "false");
			}
			return new JSONObject().put("result", "true");
		});
	}

	private JSONObject entry(String vipid) throws IOException, JSONException {
		JSONArray all = server.array("weather/vip.json");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("vipid").equals(vipid)) {
				return counted(all.getJSONObject(i));
			}
		}
		return null;
	}

	/** The entry with the likes of this run added to its count. */
	private JSONObject counted(JSONObject entry) throws JSONException {
		Integer added = likes.get(entry.getString("vipid"));
		return entry.put("count", String.valueOf(entry.getInt("count") + (added == null ? 0 : added)));
	}
}
