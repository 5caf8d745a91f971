/*
 * Draws a side panel with the user's name and avatar above rows of shortcuts. onCreateView
 * inflates the layout, lets xUtils ViewUtils.inject fill the @ViewInject fields, registers this
 * fragment as click listener for each row, creates the UserInfoLoader and then draws the user
 * state; refreshUserInfo needs that loader, so the order matters. onClick routes by view id and
 * ignores clicks for which AppUtils.isFastClick returns true. The avatar row and the subscribe row
 * depend on the login state, and when logged out they open a login screen chosen by the stored
 * login type. onResume redraws the user state only when the static UserInfoLoader.needRefresh flag
 * is set.
 */
package com.eldero.android.product.application.control.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.product.application.control.activity.Opinion;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.components.base.user.activity.UserCommonLogin;
import com.eldero.android.product.components.base.user.activity.UserGroupLogin;
import com.eldero.android.product.components.base.user.activity.UserPhoneLogin;
import com.eldero.android.product.components.base.user.activity.UserSocialLogin;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.offlineDownLoad.activity.OfflineMyList;
import com.lidroid.xutils.ViewUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HomeRightFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	@ViewInject(R.id.user_avatar_default)
	private ImageView defaultAvatar;
	@ViewInject(R.id.home_right_user_avatar)
	private ImageView avatarImage;
	@ViewInject(R.id.home_right_user_name)
	private TextView userNameText;
	@ViewInject(R.id.user_avatar_linear)
	private LinearLayout avatarLayout;
	@ViewInject(R.id.home_right_search)
	private RelativeLayout searchLayout;
	@ViewInject(R.id.home_right_subscribe)
	private RelativeLayout subscribeLayout;
	@ViewInject(R.id.home_right_message)
	private RelativeLayout messageLayout;
	@ViewInject(R.id.home_right_myfavor)
	private RelativeLayout favoriteLayout;
	@ViewInject(R.id.home_right_feedback)
	private RelativeLayout feedbackLayout;
	@ViewInject(R.id.home_right_settings)
	private RelativeLayout settingsLayout;
	@ViewInject(R.id.home_right_offlinedown)
	private RelativeLayout offlineLayout;
	// 用户信息
	private UserInfoEntity userInfo;
	private UserInfoLoader userModel;
	/**
	 * Set by refreshUserInfo; the avatar row uses it to choose between opening a login screen and
	 * asking to log out.
	 */
	private boolean loggedIn;
	/**
	 * Static and reassigned on each refreshUserInfo call, so it points at the "config_info"
	 * preferences of the latest activity.
	 */
	public static SharedPreferences preferences;
	/**
	 * "1" opens UserPhoneLogin, "2" UserCommonLogin, "3" UserSocialLogin and "4" UserGroupLogin;
	 * "4" is the default when nothing is stored.
	 */
	private String loginType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.product_tab_right, container,
				false);
		// Must precede initListeners, since the injected row fields are still null before this
		// call.
		ViewUtils.inject(this, rootView);
		initListeners();
		refreshUserInfo();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 是否需要刷新，如果需要刷新则刷新
		if (UserInfoLoader.needRefresh) {
			refreshUserInfo();
			// Cleared after the redraw, so each time the flag is set only one resume redraws.
			UserInfoLoader.needRefresh = false;
		}
	}

	/**
	 * 初始化事件监听器
	 */
	private void initListeners() {
		avatarLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		subscribeLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		offlineLayout.setOnClickListener(this);
		// Created here rather than in refreshUserInfo, which reads from it on every call.
		userModel = new UserInfoLoader(getActivity(), null);
	}

	public void refreshUserInfo() {
		preferences = getActivity().getSharedPreferences(
				"config_info", Context.MODE_PRIVATE);
		// Read again on each refresh, so a changed login type takes effect on the next redraw.
		loginType = preferences.getString("login_type", "4");
		userInfo = userModel.getUserInfo();
		if (userInfo != null) {
			// 初始化登陆状态
			loggedIn = true;
			userNameText.setText(userInfo.getUserName());
			// The default avatar is set first; the image load targets defaultAvatar, and
			// avatarImage takes the bitmap only when loading completes with a non-null result.
			avatarImage.setImageResource(R.drawable.product_right_user_avatar);
			// 加载头像
			ImageLoadHelper.loadImage(userInfo.getHeadUrl(),
					defaultAvatar, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							if (loadedImage != null) {
								avatarImage.setImageBitmap(loadedImage);
							}
						}
					});

		} else {
			// With no stored user the panel falls back to the default avatar and a login prompt as
			// the name.
			loggedIn = false;
			avatarImage.setImageResource(R.drawable.product_right_user_avatar);
			userNameText.setText("立即登录");
		}
	}

	@Override
	public void onClick(View view) {
		// A click judged too fast is dropped entirely, so no screen or dialog opens twice.
		if (!AppUtils.isFastClick()) {
			Intent intent = new Intent();
			switch (view.getId()) {
			case R.id.back_rl:
				// The menu toggles only when the host is a SlideMenuActivity; any other host
				// ignores this id.
				if (getActivity() instanceof SlideMenuActivity) {
					((SlideMenuActivity) getActivity()).toggleMenu();
				}
				break;
			case R.id.user_avatar_linear:
				if (!loggedIn) {
					if("2".equals(loginType)){
						intent.setClass(getActivity(), UserCommonLogin.class);
					}else if("1".equals(loginType)){
						intent.setClass(getActivity(), UserPhoneLogin.class);
					}else if("3".equals(loginType)){
						intent.setClass(getActivity(), UserSocialLogin.class);
					}else if("4".equals(loginType)){
						intent.setClass(getActivity(), UserGroupLogin.class);
					}
					// Started with request code 3, unlike the subscribe path, which uses plain
					// startActivity.
					startActivityForResult(intent, 3);
				} else {
					// ask before logging out
					new MaterialDialog.Builder(getActivity())
							.theme(Theme.LIGHT).title("退出登录")
							.content("是否退出登录？")
							.typeface(Typeface.DEFAULT, Typeface.DEFAULT)
							.positiveText(R.string.sure)
							.negativeText(R.string.cancle)
							.positiveColor(Color.parseColor("#444344"))
							.callback(new MaterialDialog.ButtonCallback() {
								@Override
								public void onPositive(MaterialDialog dialog) {
									// Clears the stored user, then redraws this panel with
									// whatever getUserInfo now returns.
									userModel.clearUserInfo();
									refreshUserInfo();
								}

								@Override
								public void onNegative(MaterialDialog dialog) {

								}
							}).show();
				}

				break;
			case R.id.home_right_subscribe:
				// Subscriptions need a login; otherwise the same login-type mapping picks the
				// screen.
				if (loggedIn) {
					intent.setClass(getActivity(),
							SubscribeMyListActivity.class);
					startActivity(intent);
				} else {
					if("2".equals(loginType)){
						intent.setClass(getActivity(), UserCommonLogin.class);
					}else if("1".equals(loginType)){
						intent.setClass(getActivity(), UserPhoneLogin.class);
					}else if("3".equals(loginType)){
						intent.setClass(getActivity(), UserSocialLogin.class);
					}else if("4".equals(loginType)){
						intent.setClass(getActivity(), UserGroupLogin.class);
					}
					// The key is spelled "tragetName" and carries the subscription list's full
					// class name, so receivers must read that exact key.
					intent.putExtra(
							"tragetName",
							"com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity");
					startActivity(intent);
				}
				break;
			// Message and search both open WrapFragmentActivity with a bundle holding backType 2;
			// they differ only in the "type" extra, 7 here and 8 for search.
			case R.id.home_right_message:
				intent.setClass(getActivity(),
						WrapFragmentActivity.class);
				Bundle msgBundle = new Bundle();
				msgBundle.putInt("backType", 2);
				intent.putExtra("bundle", msgBundle);
				intent.putExtra("type", 7);
				startActivity(intent);
				break;
			case R.id.home_right_search:
				intent.setClass(getActivity(),
						WrapFragmentActivity.class);
				intent.putExtra("type", 8);
				Bundle bundle = new Bundle();
				bundle.putInt("backType", 2);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
				break;
			// Favorites, feedback, settings and offline downloads open without any login check.
			case R.id.home_right_myfavor:
				intent.setClass(getActivity(), FavoriteListActivity.class);
				startActivity(intent);
				break;
			case R.id.home_right_feedback:
				intent.setClass(getActivity(), Opinion.class);
				startActivity(intent);
				break;
			case R.id.home_right_settings:
				intent.setClass(getActivity(), SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.home_right_offlinedown:
				intent.setClass(getActivity(), OfflineMyList.class);
				startActivity(intent);
				break;
			}
		}
	}
}
