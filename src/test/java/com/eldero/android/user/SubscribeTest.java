/*
 * Tests my subscriptions list and the catalogue it is edited from. Before each test a user is
 * stored and SubscribeMyListActivity is opened. rows() turns the on-screen rows into a string of
 * titles, with a suffix on rows marked stuck to the top. Sticking, unsticking, subscribing and
 * cancelling are each checked again after a pull-to-refresh, so the checks cover the order and set
 * the server sends back, not just local list state.
 */
package com.eldero.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My subscriptions (logged in) and the catalogue they are picked from. */
public class SubscribeTest extends AppTestCase {

	@Before
	public void logIn() {
		UserInfoEntity user = new UserInfoEntity();
		user.setUserId("13800000000");
		new UserInfoLoader(RuntimeEnvironment.getApplication(), null).saveUserInfo(user);
		// as home right opens it for a logged-in user
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), SubscribeMyListActivity.class));
	}

	private SingleLayoutListView myList() {
		return (SingleLayoutListView) phone.find("my_subscribe_info_list");
	}

	/** The titles of my subscriptions in order, a stuck one marked "顶". */
	private String rows() {
		// Only rows laid out on screen are read, and children without a title view, such as header
		// or footer views, are skipped.
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < myList().getChildCount(); i++) {
			View row = myList().getChildAt(i);
			View title = row.findViewById(R.id.my_subscribe_title);
			if (title != null) {
				rows.append(((TextView) title).getText())
						.append(row.findViewById(R.id.my_subscribe_top).getVisibility() == View.VISIBLE ? "顶" : "").append(' ');
			}
		}
		return rows.toString().trim();
	}

	private void longPress(String title) {
		// The title's parent is the row view that the list knows a position for.
		View row = (View) phone.find(title).getParent();
		ListView list = myList();
		int position = list.getPositionForView(row);
		// Calls the long-press listener directly with the row's position, also passed as its id,
		// then lets the menu appear.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		phone.settle();
	}

	@Test
	public void stickAndUnstickSurviveARefresh() {
		// Initial order from the server: weather first, politics second, neither stuck.
		assertEquals("天气预报 时政要闻", rows());
		longPress("时政要闻");
		phone.tap("置顶");
		// Sticking moves the row to the top and shows its stuck mark.
		assertEquals("时政要闻顶 天气预报", rows());
		myList().startRefresh();
		phone.settle();
		// The order survives a reload.
		assertEquals("时政要闻顶 天气预报", rows());
		longPress("时政要闻");
		phone.tap("取消置顶");
		myList().startRefresh();
		phone.settle();
		// Unsticking returns the server's original order after a refresh.
		assertEquals("天气预报 时政要闻", rows());
		// opens the resource's news list (looked at before the phone starts it)
		View row = (View) phone.find("天气预报").getParent();
		myList().performItemClick(row, myList().getPositionForView(row), 0);
		// peekNextStartedActivity reads the intent the click produced without the activity being
		// started.
		Intent open = shadowOf(phone.top()).peekNextStartedActivity();
		assertEquals("com.eldero.android.product.components.WrapFragmentActivity", open.getComponent().getClassName());
		assertEquals(4, open.getIntExtra("type", 0));
		// The news list gets type 4 and the resource id 202 inside its "bundle" extra.
		assertEquals("202", open.getBundleExtra("bundle").getString("resourceid"));
	}

	private void toggle(String title) {
		// Taps the row's own subscribe toggle, found through the title's row.
		phone.tap(((View) phone.find(title).getParent()).findViewById(R.id.subscribe_rl));
	}

	@Test
	public void subscribeAndCancelInTheCatalogue() {
		phone.tap("top_subscribe_btn");
		assertTrue(phone.top() instanceof SubscribeListActivity);
		List<String> texts = phone.texts();
		// The first catalogue tab is shown; items of other tabs, such as "政策解读", are not.
		assertTrue(texts.containsAll(List.of("新闻资讯", "生活服务", "政务公开", "时政要闻", "本地新闻")));
		assertFalse(texts.contains("政策解读"));
		toggle("时政要闻");
		phone.tap("政务公开");
		// Switching tab replaces the listed items.
		assertFalse(phone.texts().contains("本地新闻"));
		toggle("政策解读");
		phone.back();
		// Back on my list, the cancelled item is gone and the newly added one is listed first.
		assertEquals("政策解读 天气预报", rows());
		myList().startRefresh();
		phone.settle();
		assertEquals("政策解读 天气预报", rows());
	}
}
