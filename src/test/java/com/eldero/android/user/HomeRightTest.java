/*
 * Tests jobs started from the home screen's "我的" panel: logging in from the avatar and out by the
 * user name, picking the social login through the config_info preferences, and keeping the
 * favourites list in step with a content page. openPanel() launches HomeTabActivity and switches
 * to the panel. Favourites are written through FavoriteDao before the list is opened, and the
 * content page's return is imitated by setting its result and finishing it.
 */
package com.eldero.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.application.control.activity.HomeTabActivity;
import com.eldero.android.product.components.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.user.activity.UserSocialLogin;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The jobs started from the home screen's right panel ("我的"). */
public class HomeRightTest extends AppTestCase {

	private void openPanel() {
		// the home screen, as the start screen opens it
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), HomeTabActivity.class));
		phone.tap("我的");
	}

	@Test
	public void logInFromTheAvatarThenLogOut() {
		openPanel();
		// With no user stored, the avatar area offers to log in and opens the login screen.
		phone.tap("立即登录");
		phone.type("user_login_account", "13800000000");
		phone.type("user_login_password", "123456");
		phone.tap("user_login_btn");
		assertTrue(phone.texts().contains("示例用户"));
		phone.tap("示例用户");
		// Tapping the user name and confirming logs out: the panel offers login again and no
		// stored user remains.
		phone.tap("确定");
		assertTrue(phone.texts().contains("立即登录"));
		assertNull(new UserInfoLoader(RuntimeEnvironment.getApplication(), null).getUserInfo());
	}

	@Test
	public void loginTypeThreeOpensTheSocialLogin() {
		// A login_type of "3" in config_info makes the login entry open UserSocialLogin instead.
		RuntimeEnvironment.getApplication().getSharedPreferences("config_info", Context.MODE_PRIVATE).edit()
				.putString("login_type", "3").commit();
		openPanel();
		phone.tap("立即登录");
		assertTrue(phone.top() instanceof UserSocialLogin);
	}

	private InfoListEntity item(String id, String title) {
		InfoListEntity entity = new InfoListEntity();
		entity.setInfoId(id);
		entity.setInfotitle(title);
		entity.setListType("1");
		// The time is epoch milliseconds, as a string.
		entity.setTime("1709251200000");
		return entity;
	}

	@Test
	public void anItemUnfavouritedWhileOpenLeavesTheList() throws InterruptedException {
		openPanel();
		FavoriteDao favorites = new FavoriteDao(phone.top(), null);
		favorites.addFavorite(item("7", "旧闻"));
		Thread.sleep(5);
		favorites.addFavorite(item("8", "新闻一则"));
		phone.tap("我的收藏");
		String shown = phone.texts().toString();
		assertTrue(shown, shown.indexOf("新闻一则") >= 0 && shown.indexOf("新闻一则") < shown.indexOf("旧闻"));
		phone.tap("新闻一则");
		// Opening an item leaves the favourites list for the content page.
		assertTrue(!(phone.top() instanceof FavoriteListActivity));
		// the content page un-favourites it and says so on return
		InfoListEntity read = item("8", "新闻一则");
		read.setCollection(false);
		// Result code 33 with "readok" and an entity whose collection flag is false is what the
		// list acts on when it gets the result back.
		phone.top().setResult(33, new Intent().putExtra("result", "readok").putExtra("listEntity", read));
		phone.top().finish();
		phone.settle();
		assertTrue(phone.top() instanceof FavoriteListActivity);
		// The un-favourited item is gone from the list while the other one stays.
		assertEquals(-1, phone.texts().indexOf("新闻一则"));
		assertTrue(phone.texts().contains("旧闻"));
	}
}
