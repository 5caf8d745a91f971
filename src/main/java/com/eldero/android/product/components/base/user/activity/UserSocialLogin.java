package com.eldero.android.product.components.base.user.activity;

import android.view.View;

/**
 * Login through Sina Weibo, QQ or WeChat only (login_type "3"): UserGroupLogin without its phone
 * and password form.
 */
public class UserSocialLogin extends UserGroupLogin {

	@Override
	public void initView() {
		super.initView();
		findViewById(com.eldero.android.R.id.user_login_form).setVisibility(View.GONE);
	}
}
