/*
 * Tests the account binding screen opened from settings. QZone is marked bound beforehand by
 * putting a token in its ShareSDK database. The test checks each row's label, that a failed Weibo
 * sign-in changes nothing, and that unbinding QZone waits for a confirmation before clearing the
 * token.
 */
package com.eldero.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.application.control.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountBindTest extends AppTestCase {

	@Test
	public void signInFailsAndUnbindingAsksFirst() {
		Platform qzone = ShareSDK.getPlatform(RuntimeEnvironment.getApplication(), QZone.NAME);
		// A token in QZone's database makes the row show as bound when the screen opens.
		qzone.getDb().put("token", "t1");
		SettingsTest.fromHome(phone, "home_right_settings");
		phone.tap("帐号绑定");
		// From index 2, the texts are a name followed by its status for each of the two rows.
		assertEquals(Arrays.asList("新浪微博", "未绑定", "QQ空间", "已绑定"), phone.texts().subList(2, 6));
		// the stand-in has no account to sign in with, so the row stays unbound
		phone.tap("新浪微博");
		assertEquals("未绑定", phone.texts().get(3));
		phone.tap("QQ空间");
		// Cancelling the confirmation leaves the binding in place.
		phone.tap("取消");
		assertEquals("已绑定", phone.texts().get(5));
		phone.tap("QQ空间");
		// Confirming unbinds: a toast shows, the row turns unbound, and the platform no longer
		// reports a valid session.
		phone.tap("确定");
		assertEquals("已解除绑定", phone.toast());
		assertEquals("未绑定", phone.texts().get(5));
		assertFalse(qzone.isValid());
	}
}
