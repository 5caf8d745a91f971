/*
 * Tests WrapFragmentActivity, which picks its page from an int "type" extra and reads the URL and
 * title from a nested "bundle" extra. open builds that intent and returns the WebView the screen
 * shows. Loaded URLs are checked through Robolectric's WebView shadow. Other tests drive back
 * navigation through the page history, send a swipe to the gesture page, and check the fallback
 * text shown for an unknown type.
 */
package com.eldero.android.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.WrapFragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The web pages WrapFragmentActivity hosts by type, and its fallback. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPagesTest extends AppTestCase {

	/**
	 * The URL and title go into a Bundle stored under "bundle" rather than straight into the
	 * intent, and the type goes in as an int extra.
	 */
	private WebView open(int type, String url, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("hudongurl", url);
		bundle.putString("title", title);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("bundle", bundle);
		phone.launch(intent);
		return (WebView) phone.find("web_view");
	}

	@Test
	public void centreButtonOpensTheRobotPage() {
		phone.start();
		phone.tap("tab_center");
		// the page is handed to the WebView, which fetches nothing here
		assertEquals("http://robot.example/jrobot/robot/m/index.do?webid=1&app=1",
				shadowOf((WebView) phone.find("web_view")).getLastLoadedUrl());
		assertTrue(phone.find("top_arrow_back_img").isShown());
		phone.tap("top_back_rl");
		assertTrue(phone.top().getClass().getSimpleName().startsWith("HomeTab"));
	}

	@Test
	public void backGoesBackInThePageFirst() {
		// Type 9 is the page on which back walks through the page history.
		WebView page = open(9, server.base() + "web/guide?item=a", "指南");
		assertTrue(phone.texts().contains("指南"));
		// a link followed in the page
		shadowOf(page).pushEntryToHistory(server.base() + "web/guide?item=a");
		shadowOf(page).pushEntryToHistory(server.base() + "web/guide?item=b");
		phone.tap("top_back_rl");
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		assertFalse(phone.top().isFinishing());
		phone.tap("top_back_rl");
		assertTrue(phone.top() == null || phone.top().isFinishing());
	}

	@Test
	public void swipeRightLeavesTheGesturePage() {
		WebView page = open(5, server.base() + "web/guide?item=a", "指南");
		// All three events share down time t. x goes from 50 to 200 to 400 while y drifts only 10
		// px, a rightward swipe of 350 px over 40 ms.
		long t = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 305, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400, 310, 0));
		// settle lets the finish triggered by the gesture run before the check.
		phone.settle();
		assertTrue(phone.top() == null || phone.top().isFinishing());
	}

	@Test
	public void serviceTypeShowsItsPageAndUnknownTypesAFallback() {
		// Type 10 hands the given URL to the WebView unchanged.
		assertEquals(server.base() + "web/guide?item=s",
				shadowOf(open(10, server.base() + "web/guide?item=s", "服务")).getLastLoadedUrl());
		assertTrue(phone.texts().contains("服务"));
		// An unknown type with an empty URL and title still opens, and shows the no-content text.
		open(99, "", "");
		assertTrue(phone.texts().contains("暂无内容"));
	}
}
