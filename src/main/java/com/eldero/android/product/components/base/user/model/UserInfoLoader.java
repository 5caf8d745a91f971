/*
 * Keeps the current user in a private preferences file and sends account requests through
 * RequestSender, using each request code as the handler's what. onSuccess turns the JSON reply
 * into a Bundle of result, message and, when the reply has a user object, a UserInfoEntity.
 * onFailure builds the same Bundle with result "false" and a network or server message. Saving or
 * clearing the user is left to the caller, and both update the two static flags.
 */
package com.eldero.android.product.components.base.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.R;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user, kept in the "user_info" preferences, and the account requests, whose
 * answers go to the given handler.
 */
public class UserInfoLoader implements ResponseListener {

	/** Replies: a login (Bundle result, message, userInfoEntity), or no answer to one (result "false"). */
	public static final int MSG_LOGIN_RESULT = 1001;
	/**
	 * This is only a handler what for failed logins; no request is sent with this code.
	 */
	public static final int MSG_LOGIN_FAILED = 1002;
	/** Replies with a Bundle result, message. */
	public static final int REGISTER_RESULT = 1003;
	/**
	 * Replies like REGISTER_RESULT, with a Bundle of result and message, on success and failure
	 * alike.
	 */
	public static final int UPDATE_PASS_WHAT = 1004;
	/** Replies with the String "true" or "false". */
	public static final int SEND_CODE_WHAT = 1005;

	/** True while a user is logged in. */
	public static boolean isLoggedIn;
	/** Set when the login state changed, so screens showing the user redraw on return. */
	public static boolean needRefresh;

	private Context context;
	private Handler handler;

	public UserInfoLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Each call opens the same "user_info" file, so getUserInfo, saveUserInfo and clearUserInfo
	 * all work on one store.
	 */
	private SharedPreferences prefs() {
		return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	/**
	 * The logged-in user, or null when nobody is logged in.
	 */
	public UserInfoEntity getUserInfo() {
		SharedPreferences sp = prefs();
		String userId = sp.getString("userId", "");
		// An empty or missing userId means nobody is logged in. The other keys default to "" when
		// absent.
		if ("".equals(userId)) {
			return null;
		}
		UserInfoEntity entity = new UserInfoEntity();
		entity.setUserId(userId);
		entity.setUserName(sp.getString("userName", ""));
		entity.setPhone(sp.getString("phone", ""));
		entity.setEmail(sp.getString("email", ""));
		entity.setType(sp.getString("type", ""));
		entity.setHeadUrl(sp.getString("headUrl", ""));
		return entity;
	}

	public void saveUserInfo(UserInfoEntity entity) {
		// commit writes synchronously before the flags change. putString with a null value removes
		// that key, so a null userId makes getUserInfo report nobody logged in.
		prefs().edit().putString("userId", entity.getUserId()).putString("userName", entity.getUserName())
				.putString("phone", entity.getPhone()).putString("email", entity.getEmail())
				.putString("type", entity.getType()).putString("headUrl", entity.getHeadUrl()).commit();
		isLoggedIn = true;
		needRefresh = true;
	}

	public void clearUserInfo() {
		// clear drops every key in the file, not just the user fields.
		prefs().edit().clear().commit();
		isLoggedIn = false;
		needRefresh = true;
	}

	public void login(String account, String password, String type) {
		RequestSender.send(ApiClient.getInstance().getLoginUrl(account, password, type), MSG_LOGIN_RESULT, this);
	}

	public void loginThirdParty(UserInfoEntity entity) {
		RequestSender.send(ApiClient.getInstance().getThirdLoginUrl(entity.getUserId(), entity.getUserName(),
				entity.getHeadUrl(), entity.getType()), MSG_LOGIN_RESULT, this);
	}

	public void register(UserInfoEntity entity) {
		RequestSender.send(ApiClient.getInstance().getRegisterUrl(entity.getType(), entity.getUserId(),
				entity.getPassword(), entity.getUserName(), entity.getEmail(), entity.getPhone(), entity.getCode()),
				REGISTER_RESULT, this);
	}

	/** Asks the server to send a verification code to the phone (or e-mail address). */
	public void sendCode(String phone) {
		RequestSender.send(ApiClient.getInstance().getSendCodeUrl(phone), SEND_CODE_WHAT, this);
	}

	public void updatePassword(UserInfoEntity entity) {
		RequestSender.send(ApiClient.getInstance().getUpdatePasswordUrl(entity.getType(), entity.getUserId(),
				entity.getPassword(), entity.getCode(), entity.getPhone()), UPDATE_PASS_WHAT, this);
	}

	@Override
	public void onSuccess(Bundle response, int requestCode) {
		try {
			// Every reply, including SEND_CODE_WHAT's, must be a JSON object; anything else goes
			// through onFailure via the catch.
			JSONObject json = new JSONObject(response.getString(AppConfig.RESULT));
			if (requestCode == SEND_CODE_WHAT) {
				handler.obtainMessage(requestCode, json.optString("result")).sendToTarget();
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("result", json.optString("result"));
			bundle.putString("message", json.optString("message"));
			JSONObject user = json.optJSONObject("user");
			// A reply without a user object still reaches the handler, just without
			// userInfoEntity, for example a failed login that has only result and message.
			if (user != null) {
				UserInfoEntity entity = new UserInfoEntity();
				entity.setUserId(user.optString("userid"));
				entity.setUserName(user.optString("username"));
				entity.setPhone(user.optString("phone"));
				entity.setEmail(user.optString("email"));
				entity.setType(user.optString("type"));
				entity.setHeadUrl(user.optString("headurl"));
				bundle.putSerializable("userInfoEntity", entity);
			}
			handler.obtainMessage(requestCode, bundle).sendToTarget();
		} catch (JSONException e) {
			// Reusing onFailure gives a parse error the same message shape as a lost request.
			// Unless the raw text equals AppConfig.BAD_NET, the message is server_error.
			onFailure(response, requestCode);
		}
	}

	@Override
	public void onFailure(Bundle response, int requestCode) {
		if (requestCode == SEND_CODE_WHAT) {
			handler.obtainMessage(requestCode, "false").sendToTarget();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("result", "false");
		bundle.putString("message", context.getString(AppConfig.BAD_NET.equals(response.getString(AppConfig.RESULT))
				? R.string.bad_net : R.string.server_error));
		// For example, a login with no network calls onFailure(response with RESULT equal to
		// BAD_NET, 1001). That posts what 1002 with result "false" and the bad_net text, while a
		// failed register keeps 1003.
		handler.obtainMessage(requestCode == MSG_LOGIN_RESULT ? MSG_LOGIN_FAILED : requestCode, bundle).sendToTarget();
	}
}
