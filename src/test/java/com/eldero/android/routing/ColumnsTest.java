/*
 * Walks from the home screen's tiles into channels and columns. A scroll channel shows its columns
 * as ViewPager tabs, a level channel opens them one by one, and a multi column drills down and
 * back. The tests check which page the pager shows, the URLs loaded into the web column (built on
 * server.base()) and the saved columns used when the columns request fails. url reads the last URL
 * loaded into web_view.
 */
package com.eldero.android.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.eldero.android.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

/** Channels and columns, from the home screen's tiles. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColumnsTest extends AppTestCase {

	private Activity fromHome(String tile) {
		phone.start();
		phone.tap(tile);
		return phone.top();
	}

	private boolean shows(String text) {
		// phone.find gives null when nothing on screen matches, which is what this relies on.
		return phone.find(text) != null;
	}

	private String url() {
		return shadowOf((WebView) phone.find("web_view")).getLastLoadedUrl();
	}

	@Test
	public void scrollChannelShowsItsColumnsAsTabs() {
		Activity channel = fromHome("新闻");
		assertTrue(phone.texts().containsAll(Arrays.asList("新闻", "活动", "调查", "办事", "头条", "要闻", "本地", "图片")));
		// the first page is the web column, with no bar of its own
		assertEquals(server.base() + "web/activity?from=column", url());
		// 活动 shows only once, as its tab, because the web column has no bar of its own.
		assertEquals(1, Collections.frequency(phone.texts(), "活动"));
		// a column with columns of its own is a page too; the next one (a single article) opens none
		phone.tap("办事");
		// Tapping the 办事 tab moves the pager to index 2.
		assertEquals(2, ((ViewPager) phone.find("pager")).getCurrentItem());
		assertTrue(shows("户籍办理") && shows("社保查询"));
		phone.tap("top_back_rl");
		assertTrue(channel.isFinishing());
	}

	@Test
	public void levelChannelOpensItsColumns() {
		fromHome("栏目");
		assertTrue(phone.texts().containsAll(Arrays.asList("栏目", "政务", "图片", "便民服务", "活动", "网上调查")));
		phone.tap("网上调查");
		// an interaction's page gets the client's token
		assertTrue(url(), url().startsWith(server.base() + "web/poll?from=column&clienttype="));
		// its bar shows the page's own title
		WebView page = (WebView) phone.find("web_view");
		// Feeds a title through the WebView's registered chrome client, as the WebView would when
		// the page loads.
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, "本期调查");
		assertTrue(shows("本期调查"));
		phone.back();
		phone.tap("活动");
		assertEquals(server.base() + "web/activity?from=column", url());
		assertTrue(shows("活动"));
	}

	@Test
	public void multiColumnDrillsDownAndBack() {
		fromHome("便民服务");
		assertTrue(shows("办事指南") && shows("通知公告"));
		phone.tap("办事指南");
		assertTrue(shows("户籍办理") && shows("社保查询") && !shows("生活缴费"));
		phone.tap("top_back_rl");
		assertTrue(shows("生活缴费") && !shows("户籍办理"));
		phone.tap("生活缴费");
		// 生活缴费 has no columns under it, so the no-data view shows.
		assertTrue(phone.find("classify_nodata").isShown());
		phone.tap("top_back_rl");
		phone.tap("办事指南");
		phone.tap("户籍办理");
		assertEquals(server.base() + "web/guide?item=huji", url());
	}

	@Test
	public void savedColumnsShowWhenTheServerFails() {
		fromHome("栏目");
		// Only the 栏目 channel was loaded before the failure, so it has saved columns; 新闻 was never
		// opened in this test and falls to the no-data view.
		server.route("columns", request -> null);
		phone.back();
		phone.tap("栏目");
		assertTrue(shows("便民服务"));
		phone.back();
		phone.tap("新闻");
		assertFalse(shows("活动"));
		assertEquals(View.VISIBLE, phone.find("classify_nodata").getVisibility());
	}
}
