package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Comments, praise and votes, reports and blog posts. Comments are kept per (titleid, resourceid),
 * newest first, paged after the last id shown; a praise or vote counts once per device (uuid).
 * Reports are paged from 0 and filtered by phone; an ask adds a report under its classify. Blog
 * posts page by page number or along the timeline (older than the last time and id).
 */
public class InteractionRoutes {

	private final JSONArray comments, reports, classifies, blogs;
	private final Map<String, Set<String>> praises = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> votes = new HashMap<String, Set<String>>();
	private int added;

	public InteractionRoutes(PortalServer server) {
		try {
			comments = server.array("interaction/comments.json");
			reports = server.array("interaction/reports.json");
			classifies = server.array("interaction/classify.json");
			blogs = server.array("interaction/blogs.json");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
		server.route("comment/list", request -> {
			JSONArray found = new JSONArray();
			boolean after = "0".equals(request.param("lastid")) || request.param("lastid").isEmpty();
			for (int i = 0; i < comments.length() && found.length() < 10; i++) {
				JSONObject c = comments.getJSONObject(i);
				if (!c.getString("titleid").equals(request.param("titleid")) || !c.getString("resourceid").equals(request.param("resourceid"))) {
					continue;
				}
				if (after) {
					Set<String> who = praised(praises, "1", c.getString("commentid"));
					found.put(new JSONObject(c.toString()).put("parisenum", c.getInt("parisenum") + who.size())
							.put("isparise", String.valueOf(who.contains(request.param("uuid")))));
				}
				after |= c.getString("commentid").equals(request.param("lastid"));
			}
			return found;
		});
		server.route("comment/submit", request -> {
			if (request.param("content").trim().isEmpty()) {
				return new JSONObject().put("result", "false").put("message", "评论内容不能为空");
			}
			JSONObject c = new JSONObject().put("commentid", "n" + (++added)).put("titleid", request.param("titleid"))
					.put("resourceid", request.param("resourceid")).put("headurl", "").put("username", UserRoutes.current.nameOf(request.param("userid")))
					.put("publishtime", String.valueOf(System.currentTimeMillis())).put("publishunit", "示例市")
					.put("commentcontent", request.param("content")).put("clienttype", request.param("clienttype")).put("parisenum", 0);
			comments.put(c);
			for (int i = comments.length() - 1; i > 0; i--) {
				comments.put(i, comments.get(i - 1));
			}
			comments.put(0, c);
			return new JSONObject().put("result", "true").put("message", "评论成功");
		});
		server.route("interaction/praise", request -> once(praises, request, "点赞成功", "您已经赞过了"));
		server.route("interaction/vote", request -> once(votes, request, "投票成功", "您已经投过票了"));
		server.route("report/classify", request -> classifies);
		server.route("report/list", request -> {
			JSONArray found = new JSONArray();
			for (int i = 0; i < reports.length(); i++) {
				if (request.param("phone").isEmpty() || request.param("phone").equals(reports.getJSONObject(i).getString("phone"))) {
					found.put(reports.get(i));
				}
			}
			return PortalServer.page(found, request.intParam("page", 0) + 1, request.intParam("size", 10));
		});
		server.route("report/detail", request -> {
			for (int i = 0; i < reports.length(); i++) {
				if (reports.getJSONObject(i).getString("id").equals(request.param("id"))) {
					return reports.get(i);
				}
			}
			return null;
		});
		server.route("report/submit", request -> {
			String type = "";
			for (int i = 0; i < classifies.length(); i++) {
				if (classifies.getJSONObject(i).getString("id").equals(request.param("title"))) {
					type = classifies.getJSONObject(i).getString("name");
				}
			}
			String content = request.param("content");
			JSONObject r = new JSONObject().put("id", "n" + (++added)).put("type", type).put("nickname", UserRoutes.current.nameOf(request.param("userid")))
					.put("content", content).put("createtime", String.valueOf(System.currentTimeMillis()))
					.put("phone", request.param("phone")).put("detailcontent", "<p>" + content.replace("<", "&lt;") + "</p>");
			reports.put(r);
			for (int i = reports.length() - 1; i > 0; i--) {
				reports.put(i, reports.get(i - 1));
			}
			reports.put(0, r);
			return new JSONObject().put("result", "true");
		});
		server.route("blog/list", request -> PortalServer.page(posts(request.param("resourceid"), 0, ""),
				request.intParam("page", 1), request.intParam("size", 10)));
		server.route("blog/timeline", request -> PortalServer.page(posts(request.param("resourceid"),
				request.intParam("type", 0) == 1 ? Long.parseLong(request.param("lasttime")) * 1000 : 0, request.param("lastid")),
				1, request.intParam("size", 10)));
	}

	private static Set<String> praised(Map<String, Set<String>> counts, String type, String id) {
		Set<String> who = counts.get(type + ":" + id);
		if (who == null) {
			who = new HashSet<String>();
			counts.put(type + ":" + id, who);
		}
		return who;
	}

	/** Counts the device's praise or vote for the item once. */
	private static JSONObject once(Map<String, Set<String>> counts, PortalServer.Request request, String done, String again)
			throws JSONException {
		boolean first = praised(counts, request.param("type"), request.param("id")).add(request.param("uuid"));
		return new JSONObject().put("result", String.valueOf(first)).put("message", first ? done : again);
	}

	/** The resource's posts, newest first; with a time (ms), only those older than it, or as old and after lastId. */
	private JSONArray posts(String resourceId, long before, String lastId) throws JSONException {
		JSONArray found = new JSONArray();
		boolean passed = false;
		for (int i = 0; i < blogs.length(); i++) {
			JSONObject post = blogs.getJSONObject(i);
			if (!post.getString("resourceid").equals(resourceId)) {
				continue;
			}
			long time = post.getLong("weibotime") / 1000 * 1000;
			if (before == 0 || time < before || (time == before && passed)) {
				found.put(post);
			}
			passed |= post.getString("weiboid").equals(lastId);
		}
		return found;
	}
}
