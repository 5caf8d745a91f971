package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Settings area: the version check (against the client's version) and feedback, whose opinions
 * are listed per user, newest first, in pages older than the last id shown.
 */
public class SettingsRoutes {

	private final JSONArray opinions;

	public SettingsRoutes(PortalServer server) {
		final JSONObject latest;
		try {
			opinions = server.array("settings/feedback.json");
			latest = server.object("settings/version.json");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
		server.route("version/check", request -> {
			String version = request.param("version");
			JSONObject answer = new JSONObject(latest.toString());
			answer.put("update", older(version, latest.getString("version")) ? "1" : "0");
			answer.put("force", older(version, latest.getString("minVersion")) ? "1" : "0");
			return answer;
		});
		server.route("feedback/submit", request -> {
			JSONObject answer = new JSONObject();
			if (request.param("content").trim().isEmpty()) {
				return answer.put("result", "0").put("message", "意见内容不能为空");
			}
			long id = 0;
			for (int i = 0; i < opinions.length(); i++) {
				id = Math.max(id, opinions.getJSONObject(i).getLong("id"));
			}
			opinions.put(new JSONObject().put("id", String.valueOf(id + 1)).put("username", request.param("username"))
					.put("content", request.param("content")).put("contact", request.param("contact"))
					.put("time", System.currentTimeMillis()).put("reply", ""));
			return answer.put("result", "1").put("message", "提交成功，感谢您的反馈");
		});
		server.route("feedback/list", request -> {
			long lastId = request.param("lastid").isEmpty() ? Long.MAX_VALUE : Long.parseLong(request.param("lastid"));
			JSONArray mine = new JSONArray();
			for (int i = opinions.length() - 1; i >= 0; i--) {
				JSONObject item = opinions.getJSONObject(i);
				if (item.getString("username").equals(request.param("username")) && item.getLong("id") < lastId) {
					mine.put(item);
				}
			}
			return PortalServer.page(mine, 1, request.intParam("size", 10));
		});
	}

	/** True when dotted version a comes before b ("1.9" before "1.10"). */
	private static boolean older(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q;
			}
		}
		return false;
	}
}
