/*
 * Tests the help guide pager opened from settings. swipeLeft sends a full drag to the pager and
 * settles. The tests check that there are five pages, that one swipe moves on one page, and that
 * either a tap on the last page or a swipe past it closes the guide and returns to settings.
 */
package com.eldero.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.application.control.activity.HelpGuidActivity;
import com.eldero.android.product.application.control.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpGuideTest extends AppTestCase {

	private ViewPager open() {
		SettingsTest.fromHome(phone, "home_right_settings");
		phone.tap("帮助导引");
		return (ViewPager) phone.find("guidePages");
	}

	/** A finger dragged from right to left across the pager. */
	private void swipeLeft(ViewPager pager) {
		// DOWN is at x 300. MOVE events follow from x 280 down to 100 in 20 px steps, ten events
		// at times t+20 to t+200. UP is at x 100 at t+200, a 200 px leftward drag.
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		for (int x = 280; x >= 100; x -= 20) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200, 0));
		phone.settle();
	}

	@Test
	public void fivePagesAndATapOnTheLastLeaves() {
		ViewPager pager = open();
		assertEquals(5, pager.getAdapter().getCount());
		// Index 4 is the last of the five pages.
		pager.setCurrentItem(4);
		phone.settle();
		// Taps whichever child view has a click listener, which is how the last page's exit is
		// reached without knowing its view id.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				phone.tap(pager.getChildAt(i));
			}
		}
		assertTrue(phone.top() instanceof SettingActivity);
	}

	@Test
	public void swipingPastTheLastPageLeaves() {
		ViewPager pager = open();
		swipeLeft(pager);
		// A single swipe moves exactly one page, from 0 to 1, and the guide stays open.
		assertEquals(1, pager.getCurrentItem());
		assertFalse(phone.top().isFinishing());
		// Passing false jumps straight to the last page without a smooth scroll, and the guide is
		// still on top.
		pager.setCurrentItem(4, false);
		phone.settle();
		assertTrue(phone.top() instanceof HelpGuidActivity);
		swipeLeft(pager);
		assertTrue(phone.top() instanceof SettingActivity);
	}
}
