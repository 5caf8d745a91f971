package com.eldero.android.product.components.base.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

/**
 * The logged-in user, kept in the "user_info" preferences, and the account requests, whose
 * answers go to the given handler.
 */
public class UserInfoLoader {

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

	private SharedPreferences prefs() {
		return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	/**
	 * The logged-in user, or null when nobody is logged in.
	 */
	public UserInfoEntity getUserInfo() {
		SharedPreferences sp = prefs();
		String userId = sp.getString("userId", "");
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
		prefs().edit().putString("userId", entity.getUserId()).putString("userName", entity.getUserName())
				.putString("phone", entity.getPhone()).putString("email", entity.getEmail())
				.putString("type", entity.getType()).putString("headUrl", entity.getHeadUrl()).commit();
		isLoggedIn = true;
		needRefresh = true;
	}

	public void clearUserInfo() {
		prefs().edit().clear().commit();
		isLoggedIn = false;
		needRefresh = true;
	}
}
