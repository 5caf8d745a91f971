/*
 * Tests update checking from the about screen. The app's static version is compared with what the
 * server offers: 1.0 gets an optional dialog, 1.2 is told it is current, and 0.9 gets a dialog
 * that cannot be dismissed. Confirming downloads the package and sends an install intent, which is
 * checked against the served file. The version is reset after each test.
 */
package com.eldero.android.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.application.control.activity.AboutUs;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.server.PortalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest extends AppTestCase {

	@After
	public void restoreVersion() {
		// Static state persists across tests in the same JVM, so each test's version changes must
		// be undone.
		AppConstants.version = "1.0";
	}

	private void check() {
		SettingsTest.fromHome(phone, "home_right_settings");
		phone.tap("关于我们");
		// The way in: home, settings, about, then the update check.
		phone.tap("检查更新");
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws IOException {
		check();
		assertTrue(phone.texts().contains("发现新版本"));
		phone.tap("确定");
		// phone.outside collects intents sent outside the app, and the first one is the install
		// request.
		Intent install = phone.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the install intent points to must match the served package byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(PortalServer.DATA, "files/settings/portal-1.2.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void optionalForcedAndLatestVersions() {
		check();
		// At version 1.0 the offered update is optional, so the dialog can be cancelled, and
		// cancelling leaves the about screen open with nothing sent out.
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
		phone.tap("取消");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(phone.top() instanceof AboutUs);
		assertTrue(phone.outside.isEmpty());

		// The same version as the one offered gives the up-to-date toast and no dialog.
		AppConstants.version = "1.2";
		phone.tap("检查更新");
		assertEquals("当前已是最新版本", phone.toast());

		AppConstants.version = "0.9";
		phone.tap("检查更新");
		// At 0.9 the dialog cannot be dismissed, and cancelling it closes the about screen.
		assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
		Activity about = phone.top();
		phone.tap("取消");
		assertTrue(about.isFinishing());
	}
}
