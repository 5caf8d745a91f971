// The server's accounts (register with a verification code, log in, change the password), the
// subscription catalogue and each user's subscriptions. Accounts and subscriptions start from
// data/user and what users add or change is kept here for the run; the SMS gateway is a stand-in
// that prints the code it issues (tests read it from codes).
package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class UserRoutes {

	/** The routes of the running server. */
	public static UserRoutes current;

	/** Verification codes issued, by phone number (or e-mail address). */
	public final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private final Map<String, JSONArray> subscriptions = new HashMap<String, JSONArray>();
	private final Random random = new Random();
	private final PortalServer server;

	public UserRoutes(PortalServer server) {
		current = this;
		this.server = server;
		try {
			JSONArray seed = server.array("user/users.json");
			for (int i = 0; i < seed.length(); i++) {
				users.put(seed.getJSONObject(i).getString("userid"), seed.getJSONObject(i));
			}
			JSONObject subscribed = server.object("user/subscribe_my.json");
			for (Iterator<String> it = subscribed.keys(); it.hasNext();) {
				String userId = it.next();
				subscriptions.put(userId, subscribed.getJSONArray(userId));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.route("user/sendcode", request -> {
			String phone = request.param("phone");
			if (phone.isEmpty()) {
				return new JSONObject().put("result", "false");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			System.out.println("SMS to " + phone + ": 您的验证码是 " + code);
			return new JSONObject().put("result", "true");
		});
		server.route("user/login", request -> {
			JSONObject user = users.get(request.param("userid"));
			if (user == null) {
				return answer("false", "该账号不存在", null);
			}
			if (user.getString("password").isEmpty() || !user.getString("password").equals(request.param("password"))) {
				return answer("false", "密码错误", null);
			}
			return answer("true", "登录成功", user);
		});
		server.route("user/thirdlogin", request -> {
			String userId = request.param("type") + "_" + request.param("userid");
			JSONObject user = users.get(userId);
			if (user == null) {
				user = new JSONObject().put("userid", userId).put("password", "").put("phone", "").put("email", "")
						.put("type", request.param("type"));
				users.put(userId, user);
			}
			user.put("username", request.param("username")).put("headurl", request.param("headurl"));
			return answer("true", "登录成功", user);
		});
		server.route("user/register", request -> {
			String userId = request.param("userid");
			if (userId.isEmpty() || request.param("password").isEmpty()) {
				return answer("false", "请填写账号和密码", null);
			}
			if (users.containsKey(userId)) {
				return answer("false", "该账号已注册", null);
			}
			// A phone registration ("1") needs the code sent to that phone.
			if ("1".equals(request.param("type")) && !request.param("code").equals(codes.get(userId))) {
				return answer("false", "验证码错误", null);
			}
			codes.remove(userId);
			String name = request.param("username");
			users.put(userId, new JSONObject().put("userid", userId).put("password", request.param("password"))
					.put("username", name.isEmpty() ? userId : name).put("phone", request.param("phone"))
					.put("email", request.param("email")).put("type", request.param("type")).put("headurl", ""));
			return answer("true", "注册成功", null);
		});
		server.route("user/updatepass", request -> {
			String userId = request.param("userid");
			JSONObject user = users.get(userId);
			if (user == null) {
				return answer("false", "该账号不存在", null);
			}
			if (!request.param("code").equals(codes.get(userId))) {
				return answer("false", "验证码错误", null);
			}
			if (request.param("password").isEmpty()) {
				return answer("false", "请填写新密码", null);
			}
			codes.remove(userId);
			user.put("password", request.param("password"));
			return answer("true", "密码修改成功", null);
		});
		server.route("subscribe/classify", request -> catalogue("user/subscribe_classify.json", request));
		server.route("subscribe/list", request -> catalogue("user/subscribe_list.json", request));
		server.route("subscribe/my", request -> mine(request.param("userid")));
		server.route("subscribe/my/add", request -> {
			String resourceId = request.param("resourceid");
			if (!inCatalogue(resourceId)) {
				return null;
			}
			JSONArray list = subscriptions.computeIfAbsent(request.param("userid"), id -> new JSONArray());
			int at = indexOf(list, resourceId);
			if (at < 0) {
				list.put(new JSONObject().put("resourceid", resourceId).put("oprtime", System.currentTimeMillis()));
				at = list.length() - 1;
			}
			list.getJSONObject(at).put("topid", request.intParam("topid", 0));
			return mine(request.param("userid"));
		});
		server.route("subscribe/my/cancel", request -> {
			JSONArray list = subscriptions.get(request.param("userid"));
			if (list != null && indexOf(list, request.param("resourceid")) >= 0) {
				list.remove(indexOf(list, request.param("resourceid")));
			}
			return mine(request.param("userid"));
		});
	}

	/** The name an account shows (its id for an unknown one): what comments and reports carry. */
	public String nameOf(String userId) throws Exception {
		JSONObject user = users.get(userId);
		return user == null ? userId : user.getString("username");
	}

	private static JSONObject answer(String result, String message, JSONObject user) throws Exception {
		JSONObject json = new JSONObject().put("result", result).put("message", message);
		if (user != null) {
			JSONObject shown = new JSONObject(user.toString());
			shown.remove("password");
			json.put("user", shown);
		}
		return json;
	}

	/** The whole list, or only its update time when the app already holds that version. */
	private JSONObject catalogue(String name, PortalServer.Request request) throws Exception {
		JSONObject data = server.object(name);
		if (request.param("updatetime").equals(data.getString("updatetime"))) {
			return new JSONObject().put("updatetime", data.getString("updatetime"));
		}
		return data;
	}

	private boolean inCatalogue(String resourceId) throws Exception {
		return indexOf(server.object("user/subscribe_list.json").getJSONArray("list"), resourceId) >= 0;
	}

	private JSONObject mine(String userId) throws Exception {
		JSONArray list = subscriptions.get(userId);
		return new JSONObject().put("userid", userId).put("list", list == null ? new JSONArray() : list);
	}

	private static int indexOf(JSONArray list, String resourceId) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (resourceId.equals(list.getJSONObject(i).getString("resourceid"))) {
				return i;
			}
		}
		return -1;
	}
}
