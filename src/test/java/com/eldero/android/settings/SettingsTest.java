/*
 * Tests the settings screen: font size choice, cache size and clearing, the push and save-data
 * switches with their stored flags, and links to the about and binding screens. fromHome is the
 * shared way in for the other settings tests. The pref helper reads stored values. read and
 * tapNotification check whether a push click broadcast marked a saved news item read in the
 * database.
 */
package com.eldero.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.AppTestCase;
import com.eldero.android.Phone;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.PreferenceUtil;
import com.eldero.android.product.application.control.activity.AboutUs;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.application.control.activity.SocialAccountBindActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTestCase {

	private void open() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
	}

	/** The way in: home, the "me" tab, then one of its rows. */
	static void fromHome(Phone phone, String row) {
		phone.start();
		phone.tap("我的");
		phone.tap(row);
	}

	/**
	 * Tests pass a default opposite to the value they expect, so a key that was never written
	 * fails the check.
	 */
	private static Object pref(String key, Object defaultValue) {
		return PreferenceUtil.get(RuntimeEnvironment.getApplication(), key, defaultValue);
	}

	@Test
	public void fontChoiceIsKeptForTheBlog() {
		fromHome(phone, "home_right_settings");
		// The selected size is shown in color -1, which is 0xFFFFFFFF, white. The middle size is
		// selected at first.
		assertEquals(-1, ((TextView) phone.find("zhong")).getCurrentTextColor());
		phone.tap("小");
		// font_pos stores small as 2 and large as 0, and 1 is the default read back here.
		assertEquals(2, pref("font_pos", 1));
		phone.tap("大");
		assertEquals(0, pref("font_pos", 1));
		// Reopening the screen shows the stored choice: large is selected and small is not.
		open();
		assertEquals(-1, ((TextView) phone.find("da")).getCurrentTextColor());
		assertFalse(((TextView) phone.find("xiao")).getCurrentTextColor() == -1);
	}

	@Test
	public void cacheSizeIsShownAndCleared() throws IOException {
		File cached = new File(AppConfig.CACHE_PATH, "uil-images/a.png");
		cached.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cached);
		// 3 * 1024 = 3072 bytes, displayed as "3.00KB".
		out.write(new byte[3 * 1024]);
		out.close();
		open();
		assertEquals("3.00KB", ((TextView) phone.find("cache_size")).getText().toString());
		phone.tap("清除缓存");
		assertFalse(cached.exists());
		// Clearing deletes the cached files but keeps their directory.
		assertTrue(cached.getParentFile().isDirectory());
		assertEquals("", ((TextView) phone.find("cache_size")).getText().toString());
		// Clearing again with nothing cached still answers with a toast.
		phone.tap("清除缓存");
		assertEquals("缓存已清空", phone.toast());
	}

	@Test
	public void pushAndSaveFlowSwitch() {
		// a new install is registered at its start, and its settings show push on
		open();
		assertEquals(true, pref("issuccess", false));
		// Turning push off writes false to both issetting_pushopen and issuccess, and turning it
		// on again writes true to both.
		phone.tap("push_check_img");
		assertEquals(false, pref("issetting_pushopen", true));
		assertEquals(false, pref("issuccess", true));
		phone.tap("push_check_img");
		assertEquals(true, pref("issetting_pushopen", false));
		assertEquals(true, pref("issuccess", false));
		phone.tap("saveflow_check_img");
		assertEquals(true, pref("issetting_saveflowopen", false));
		phone.tap("saveflow_check_img");
		assertEquals(false, pref("issetting_saveflowopen", true));
	}

	private boolean read(String infoid) throws DbException {
		// Reads the first row with this infoid from jmportal.db at version 3, the database the app
		// writes its read marks to.
		return ((InfoListEntity) DbUtils.create(RuntimeEnvironment.getApplication(), "jmportal.db", 3, null)
				.findFirst(Selector.from(InfoListEntity.class).where("infoid", "=", infoid))).isRead();
	}

	private void tapNotification(String customContent) {
		// Sends the push receiver's click broadcast carrying the given JSON as custom content,
		// then settles so the receiver runs.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION)
				.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_CLICKED)
				.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
		phone.settle();
	}

	@Test
	public void tappedNotificationMarksItsItemReadWhilePushIsOn() throws DbException {
		InfoListModel model = new InfoListModel(RuntimeEnvironment.getApplication(), null);
		model.saveEntry("5", 1, "示例新闻", "", "", 0, false);
		model.saveEntry("6", 1, "示例新闻二", "", "", 0, false);
		// Before push has been switched off and on in settings, a click for item 5 leaves it
		// unread. After the switch, the same click marks it read.
		tapNotification("{\"id\":\"5\"}");
		assertFalse(read("5"));
		fromHome(phone, "home_right_settings");
		phone.tap("push_check_img");
		phone.tap("push_check_img");
		tapNotification("{\"id\":\"5\"}");
		assertTrue(read("5"));
		// Content without an id marks nothing, so item 6 stays unread.
		tapNotification("{\"title\":\"无编号\"}");
		assertFalse(read("6"));
	}

	@Test
	public void linksOpenAboutAndBinding() {
		open();
		phone.tap("关于我们");
		assertTrue(phone.top() instanceof AboutUs);
		phone.tap("返回");
		phone.tap("帐号绑定");
		assertTrue(phone.top() instanceof SocialAccountBindActivity);
	}
}
