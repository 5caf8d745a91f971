package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Columns and web pages: a channel's (or a column's) columns, the push messages page by page, and
 * the interaction web pages.
 */
public class RoutingRoutes {

	public RoutingRoutes(final PortalServer server) {
		server.route("columns", request -> {
			JSONArray columns = server.object("routing/columns.json").optJSONArray(request.param("channelid"));
			return columns == null ? new JSONArray() : columns;
		});
		// the messages sent before "time" (all when it is empty), the newest first, "size" of them
		server.route("messages", request -> {
			JSONArray all = server.array("routing/messages.json");
			JSONArray page = new JSONArray();
			String time = request.param("time");
			for (int i = 0; i < all.length() && page.length() < request.intParam("size", 10); i++) {
				JSONObject message = all.getJSONObject(i);
				if (time.isEmpty() || message.getString("sendtime").compareTo(time) < 0) {
					page.put(message);
				}
			}
			return page;
		});
		// each page answers with its title, text and what the app sent along
		try {
			final JSONObject pages = server.object("routing/pages.json");
			for (Iterator<String> names = pages.keys(); names.hasNext(); ) {
				final String name = names.next();
				server.route("web/" + name, request -> {
					JSONObject page = pages.getJSONObject(name);
					return "<html><head><title>" + page.getString("title") + "</title></head><body><h3>"
							+ page.getString("title") + "</h3><p>" + page.getString("text") + "</p><p>"
							+ request.params + "</p></body></html>";
				});
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
