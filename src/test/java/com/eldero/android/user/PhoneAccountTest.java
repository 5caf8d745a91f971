/*
 * Covers registering and resetting the password by phone, both starting from UserGroupLogin. Each
 * flow types a number, asks for a code and moves to its second screen, UserPhoneRegisterSecond or
 * UserPhoneUpdatePass. The code is then read from the server's per-number map,
 * UserRoutes.current.codes. A wrong code is built as any value different from the issued one.
 * Success is checked through the user info stored by UserInfoLoader and by no screen being left on
 * top.
 */
package com.eldero.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.base.user.activity.UserGroupLogin;
import com.eldero.android.product.components.base.user.activity.UserPhoneRegisterSecond;
import com.eldero.android.product.components.base.user.activity.UserPhoneUpdatePass;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.server.UserRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering and resetting the password by phone, from the default login screen. */
public class PhoneAccountTest extends AppTestCase {

	private UserInfoLoader users() {
		return new UserInfoLoader(RuntimeEnvironment.getApplication(), null);
	}

	@Test
	public void registerWithTheCodeSentToThePhone() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupLogin.class));
		phone.tap("user_register");
		// The send-code button stays disabled until a number is typed.
		assertFalse(phone.find("user_sendcode_btn").isEnabled());
		phone.type("user_register_phone", "13912345678");
		phone.tap("user_sendcode_btn");
		// Sending the code moves on to the second registration screen.
		assertTrue(phone.top() instanceof UserPhoneRegisterSecond);
		// Reads the code the server issued for this number.
		phone.type("user_register_code", UserRoutes.current.codes.get("13912345678"));
		phone.type("user_register_password", "pass99");
		phone.type("user_register_confirm_password", "pass99");
		phone.tap("user_register_submit");
		assertEquals("13912345678", users().getUserInfo().getUserId());
		// no name was asked for: the account goes by its number
		assertEquals("13912345678", users().getUserInfo().getUserName());
		// A finished registration closes every screen.
		assertNull(phone.top());
	}

	@Test
	public void wrongCodeAndBadNumberAreRefused() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupLogin.class));
		phone.tap("user_register");
		phone.type("user_register_phone", "12345678901");
		phone.tap("user_sendcode_btn");
		// "12345678901" is refused as a phone number, and the flow stays on the first step.
		assertEquals("请输入正确的手机号", phone.toast());
		phone.type("user_register_phone", "13912345678");
		phone.tap("user_sendcode_btn");
		String code = UserRoutes.current.codes.get("13912345678");
		// Chooses a code that can never equal the issued one: "111111" if the real code is
		// "000000", otherwise "000000".
		phone.type("user_register_code", code.equals("000000") ? "111111" : "000000");
		phone.type("user_register_password", "pass99");
		phone.type("user_register_confirm_password", "pass99");
		phone.tap("user_register_submit");
		assertEquals("验证码错误", phone.toast());
		assertTrue(phone.top() instanceof UserPhoneRegisterSecond);
		// A wrong code keeps the user on the second screen and saves nobody.
		assertNull(users().getUserInfo());
	}

	@Test
	public void resetThePasswordAndLogInWithIt() throws InterruptedException {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupLogin.class));
		phone.type("user_login_account", "13800000000");
		// The reset takes the account already typed on the login screen.
		phone.tap("user_updatepass_txt");
		// The reset screen offers its get-code button.
		assertTrue(phone.texts().contains("获 取"));
		phone.tap("user_sendcode_btn");
		assertTrue(phone.top() instanceof UserPhoneUpdatePass);
		String code = UserRoutes.current.codes.get("13800000000");
		phone.type("user_register_code", code.equals("000000") ? "111111" : "000000");
		phone.type("user_register_password", "newpass");
		phone.tap("user_register_submit");
		assertEquals("验证码错误", phone.toast());
		// ShadowToast confirms the success message was never shown after the wrong code.
		assertFalse(ShadowToast.showedToast("修改密码成功"));
		// a second tap within 800 ms (wall clock) is ignored as a double tap
		Thread.sleep(900);
		phone.type("user_register_code", code);
		phone.tap("user_register_submit");
		// A successful reset also logs the user in.
		assertEquals("示例用户", users().getUserInfo().getUserName());
		assertNull(phone.top());
		// Clears the stored user so the old password can be tried on a fresh login screen.
		users().clearUserInfo();
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupLogin.class));
		phone.type("user_login_account", "13800000000");
		phone.type("user_login_password", "123456");
		phone.tap("user_login_btn");
		// The old password no longer works after the reset.
		assertEquals("密码错误", phone.toast());
	}
}
