/*
 * Tests the feedback screen. rows() unwraps the list's HeaderViewListAdapter, so counts and
 * positions leave out its header and footer views. The tests check that past opinions are paged
 * ten at a time with the newest first, that a signed-in user sees and adds only their own, and how
 * input is filtered and counted.
 */
package com.eldero.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.AppTestCase;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.product.application.control.activity.Opinion;
import com.eldero.android.product.application.model.entity.OpinionItem;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpinionTest extends AppTestCase {

	@Before
	public void allowTap() {
		// Resets AppUtils' static lastClickTime to zero through reflection before each test.
		// Static fields outlive a single test in the same JVM.
		ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
	}

	private void open() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), Opinion.class));
	}

	private ListAdapter rows() {
		// Unwrapping gives the counts of real opinions only, for example 10 on the first page.
		return ((HeaderViewListAdapter) ((ListView) phone.find("infolist")).getAdapter()).getWrappedAdapter();
	}

	private String first() {
		return ((OpinionItem) rows().getItem(0)).getContent();
	}

	private String text(String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	@Test
	public void pastOpinionsArePagedNewestFirst() {
		open();
		assertEquals(10, rows().getCount());
		assertEquals("天气页面希望增加空气质量。", first());
		assertTrue(phone.texts().contains("回复：空气质量指数将在下个版本的天气页面上线。"));
		ListView list = (ListView) phone.find("infolist");
		// count minus 2 selects a row near the end so that the load-more footer is laid out for
		// the tap.
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
		assertEquals(12, rows().getCount());
	}

	@Test
	public void userSubmitsAndSeesOnlyTheirOpinions() {
		UserInfoEntity user = new UserInfoEntity();
		user.setUserId("7");
		user.setUserName("zhangsan");
		// Saving user 7 before the app starts makes the feedback list show only that user's two
		// opinions.
		new UserInfoLoader(RuntimeEnvironment.getApplication(), null).saveUserInfo(user);
		SettingsTest.fromHome(phone, "home_right_feedback");
		assertEquals(2, rows().getCount());
		phone.type("et_opinion", "希望增加夜间模式");
		phone.type("et_contact", "13800000000");
		phone.tap("提交");
		assertEquals("提交成功，感谢您的反馈", phone.toast());
		// A successful submit clears the input, and the new opinion becomes the first of three
		// rows.
		assertEquals("", text("et_opinion"));
		assertEquals(3, rows().getCount());
		assertEquals("希望增加夜间模式", first());
	}

	@Test
	public void emojiAndEmptyTextAreRefused() {
		open();
		// The emoji is refused as it is typed: the field ends up empty and a toast explains why.
		phone.type("et_opinion", "好😀");
		assertEquals("", text("et_opinion"));
		assertEquals("不支持表情输入", phone.toast());
		// A text made only of spaces counts as no content.
		phone.type("et_opinion", "   ");
		phone.tap("提交");
		assertEquals("您还没有输入内容", phone.toast());
		// After 100 characters the counter shows 40 left, a limit of 140.
		phone.type("et_opinion", new String(new char[100]).replace('\0', '字'));
		assertEquals("还可以输入40字", text("tv_opinionsize"));
	}
}
