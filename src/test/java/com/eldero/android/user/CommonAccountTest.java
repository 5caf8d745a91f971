/*
 * Drives UserCommonLogin, where the account is an e-mail address: registration with its field
 * checks, and a password reset by an e-mailed code followed by logging in. Verification codes are
 * read from the server's per-account code map, UserRoutes.current.codes. The logged-in user is
 * checked in the stored user info through users().
 */
package com.eldero.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.base.user.activity.UserCommonLogin;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.server.UserRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Account (e-mail) login, registration and password reset: UserCommonLogin and its buttons. */
public class CommonAccountTest extends AppTestCase {

	private UserInfoLoader users() {
		return new UserInfoLoader(RuntimeEnvironment.getApplication(), null);
	}

	/**
	 * Opens the e-mail login screen directly.
	 */
	private void open() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), UserCommonLogin.class));
	}

	@Test
	public void registerWithAnEmailLogsIn() throws InterruptedException {
		open();
		phone.tap("user_register_btn");
		phone.type("user_register_email", "new@example.com");
		phone.type("user_register_password", "secret1");
		phone.type("user_register_confirm_password", "secret2");
		phone.type("user_register_nickname", "abc");
		assertFalse(phone.find("user_register_submit").isEnabled());
		phone.type("user_register_nickname", "新来的用户");
		phone.tap("user_register_submit");
		// Mismatched passwords are reported before anything is sent.
		assertEquals("两次输入的密码不一样", phone.toast());
		phone.type("user_register_confirm_password", "secret1");
		// a second tap within 800 ms (wall clock) is ignored as a double tap
		Thread.sleep(900);
		phone.tap("user_register_submit");
		assertEquals("新来的用户", users().getUserInfo().getUserName());
		// A successful registration saves the user and closes every screen, leaving none on top.
		assertEquals(null, phone.top());
	}

	@Test
	public void resetThePasswordThenLogIn() {
		open();
		phone.tap("user_updatepass_txt");
		// The reset link needs an account typed in first.
		assertEquals("请输入账号！", phone.toast());
		phone.type("user_login_account", "demo@example.com");
		phone.tap("user_updatepass_txt");
		phone.type("user_updatepass_password", "fresh99");
		phone.type("user_updatepass_confirm", "fresh99");
		phone.tap("user_updatepass_getcode");
		// Asking for a code starts a resend countdown shown on the button.
		assertTrue(phone.texts().toString().contains("秒后重发"));
		// Reads the code the server issued for this account.
		phone.type("user_updatepass_code", UserRoutes.current.codes.get("demo@example.com"));
		phone.tap("user_updatepass_submit");
		assertEquals("密码修改成功", phone.toast());
		assertTrue(phone.top() instanceof UserCommonLogin);
		phone.type("user_login_password", "abc123");
		phone.tap("user_login_btn");
		// After the reset, the old password is refused.
		assertEquals("密码错误", phone.toast());
		phone.type("user_login_password", "fresh99");
		phone.tap("user_login_btn");
		assertEquals("邮箱用户", users().getUserInfo().getUserName());
	}
}
