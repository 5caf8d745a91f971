/*
 * Tests the start path and home tabs: splash to HomeTabActivity, skipping, tab switching, the
 * double back to exit, module tiles and the centre button, and the me panel's login state. Each
 * test starts with phone.start or a direct launch. The me panel is filled by saving a
 * UserInfoEntity through UserInfoLoader while the login screen is on top, so going back shows the
 * user.
 */
package com.eldero.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.product.application.control.activity.HomeTabActivity;
import com.eldero.android.product.application.control.activity.SplashActivity;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.user.activity.UserGroupLogin;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestCase {

	@Test
	public void startShowsTheSplashThenHome() throws Exception {
		assertTrue(phone.start() instanceof HomeTabActivity);
		assertTrue(phone.texts().contains("本地资讯"));
		// a later start fetches the pictures again into new files, never rewriting one its slides read
		java.nio.file.Path picture = new File(AppConfig.BASE_PATH + "splash/splash_welcome.png").toPath();
		// fileKey names the file behind the path; a different key after the second start means the
		// picture was written as a new file.
		Object stored = Files.readAttributes(picture, BasicFileAttributes.class).fileKey();
		phone.start();
		assertNotEquals(stored, Files.readAttributes(picture, BasicFileAttributes.class).fileKey());
	}

	@Test
	public void skipOpensHomeAtOnce() {
		Intent launch = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
		phone.launch(launch);
		assertTrue(phone.top() instanceof SplashActivity);
		phone.tap("跳过");
		assertTrue(phone.top() instanceof HomeTabActivity);
	}

	@Test
	public void tabsSwitchAndKeepTheirFragments() {
		HomeTabActivity home = (HomeTabActivity) phone.start();
		TextView left = (TextView) home.findViewById(R.id.left_tv);
		TextView right = (TextView) home.findViewById(R.id.right_tv);
		phone.tap("right_linear");
		// The selected tab's text turns #FFA200 and the other #999999.
		assertEquals(Color.parseColor("#FFA200"), right.getCurrentTextColor());
		assertEquals(Color.parseColor("#999999"), left.getCurrentTextColor());
		assertTrue(phone.texts().contains("立即登录"));
		Fragment homeTab = home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
		phone.tap("left_linear");
		phone.tap("right_linear");
		phone.tap("left_linear");
		assertTrue(phone.texts().contains("本地资讯"));
		assertFalse(phone.texts().contains("立即登录"));
		// The same fragment instance is back after the switches, so the home tab is kept, not
		// rebuilt.
		assertSame(homeTab, home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
		HomeTabActivity home = (HomeTabActivity) phone.start();
		home.onBackPressed();
		// The first back only shows a toast.
		assertEquals("再按一次退出程序", phone.toast());
		// the screen reads the wall clock
		Thread.sleep(2100);
		home.onBackPressed();
		assertFalse(home.isFinishing());
		home.onBackPressed();
		// A back right after that one finishes the activity.
		assertTrue(home.isFinishing());
	}

	@Test
	public void aTileOpensItsModuleAndTheCentreButtonTheWebPage() {
		phone.start();
		phone.tap("活动");
		Intent opened = phone.top().getIntent();
		assertTrue(phone.top() instanceof WrapFragmentActivity);
		assertEquals("home", opened.getStringExtra("from"));
		// The tile passes from "home" and its IndexFrameEntity, whose id is "act".
		assertEquals("act", ((IndexFrameEntity) opened.getSerializableExtra("baseFrameEntity")).getId());
		phone.back();
		phone.tap("tab_center");
		// The centre button opens type 9 with a hudongurl containing "robot".
		assertEquals(9, phone.top().getIntent().getIntExtra("type", 0));
		assertTrue(phone.top().getIntent().getBundleExtra("bundle").getString("hudongurl").contains("robot"));
	}

	@Test
	public void theMePanelShowsTheUserAndLogsOut() {
		UserInfoEntity user = new UserInfoEntity();
		user.setUserId("7");
		user.setUserName("张三");
		HomeTabActivity home = (HomeTabActivity) phone.start();
		phone.tap("right_linear");
		phone.tap("立即登录");
		assertTrue(phone.top() instanceof UserGroupLogin);
		// The user is saved while the login screen is on top; going back makes the panel show the
		// name.
		new UserInfoLoader(home, null).saveUserInfo(user);
		phone.back();
		assertTrue(phone.texts().contains("张三"));
		phone.tap("张三");
		assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		// Tapping the name opens a MaterialDialog; confirming logs out and clears the stored user.
		phone.tap("确定");
		assertTrue(phone.texts().contains("立即登录"));
		assertEquals(null, new UserInfoLoader(home, null).getUserInfo());
	}
}
