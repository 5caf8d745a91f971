package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The contacts directory: categories by parent, contacts of a category and searches (both paged),
 * and a contact's card by id.
 */
public class ContactsRoutes {

	public ContactsRoutes(final PortalServer server) {
		server.route("contacts/categories", request -> filter(server.array("contacts/categories.json"), "pid", request.param("pid")));
		server.route("contacts/list", request -> PortalServer.page(filter(server.array("contacts/contacts.json"), "cateid", request.param("cateid")),
				request.intParam("page", 1), request.intParam("size", 10)));
		server.route("contacts/search", request -> {
			String keyword = request.param("keyword");
			JSONArray all = server.array("contacts/contacts.json");
			JSONArray found = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject contact = all.getJSONObject(i);
				boolean match = contact.getString("classname").contains(keyword);
				JSONArray numbers = contact.getJSONArray("telnum");
				for (int j = 0; j < numbers.length() && !match; j++) {
					match = numbers.getJSONObject(j).getString("telnum").contains(keyword);
				}
				if (match) {
					found.put(contact);
				}
			}
			return PortalServer.page(found, request.intParam("page", 1), request.intParam("size", 10));
		});
		server.route("contacts/detail", request -> {
			JSONArray found = filter(server.array("contacts/contacts.json"), "id", request.param("id"));
			return found.length() == 0 ? null : found.get(0);
		});
	}

	private static JSONArray filter(JSONArray all, String key, String value) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString(key).equals(value)) {
				found.put(all.get(i));
			}
		}
		return found;
	}
}
