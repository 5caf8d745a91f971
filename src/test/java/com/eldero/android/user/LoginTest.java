/*
 * Tests the default login screen, UserGroupLogin: a successful login that saves the user and opens
 * the screen named in the intent, refusals for bad input or a wrong password, and the social login
 * screen's third-party buttons. login() fills both fields and taps the button. The static
 * UserInfoLoader.needRefresh flag is cleared before logging in, so the test can tell that the
 * login set it.
 */
package com.eldero.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.components.base.user.activity.UserGroupLogin;
import com.eldero.android.product.components.base.user.activity.UserSocialLogin;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestCase {

	private UserInfoLoader users() {
		return new UserInfoLoader(RuntimeEnvironment.getApplication(), null);
	}

	/**
	 * Fills both fields and submits, so callers only give the credentials.
	 */
	private void login(String account, String password) {
		phone.type("user_login_account", account);
		phone.type("user_login_password", password);
		phone.tap("user_login_btn");
	}

	@Test
	public void loginKeepsTheUserAndOpensTheTarget() {
		// as home right's subscription entry starts it when nobody is logged in
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupLogin.class)
				.putExtra("tragetName", SubscribeMyListActivity.class.getName()));
		UserInfoLoader.needRefresh = false;
		login("13800000000", "123456");
		assertEquals("登录成功", phone.toast());
		assertEquals("示例用户", users().getUserInfo().getUserName());
		assertTrue(UserInfoLoader.needRefresh);
		// After logging in, the screen opens the class named in the "tragetName" extra.
		assertTrue(phone.top() instanceof SubscribeMyListActivity);
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupLogin.class));
		phone.type("user_login_account", "13800000000");
		// The button stays disabled until both fields hold text.
		assertFalse(phone.find("user_login_btn").isEnabled());
		phone.type("user_login_password", "x");
		phone.type("user_login_account", "1380000000");
		// A 10-digit account disables the button again even with a password typed.
		assertFalse(phone.find("user_login_btn").isEnabled());
		login("13800000000", "654321");
		assertEquals("密码错误", phone.toast());
		assertTrue(phone.top() instanceof UserGroupLogin);
		assertNull(users().getUserInfo());
		// a refusal with no message closes the wait dialog too
		server.route("user/login", request -> new JSONObject().put("result", "false"));
		login("13800000000", "654321");
		assertFalse(phone.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.please_wait)));
	}

	@Test
	public void thirdPartySignInFailsAsTheSdkAnswers() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), UserSocialLogin.class));
		// The social login screen has no account field at all.
		assertNull(phone.find("user_login_account"));
		phone.tap("新浪微博");
		phone.tap("QQ");
		// Neither Weibo nor QQ shows a toast, and the screen stays on top.
		assertNull(phone.toast());
		assertTrue(phone.top() instanceof UserSocialLogin);
		phone.tap("微信");
		// WeChat reports that its client is not installed, and no user is saved.
		assertEquals("您当前手机暂无安装微信客户端！", phone.toast());
		assertNull(users().getUserInfo());
	}
}
