/*
 * Drives the blog list and its detail screen through the shared simulated phone from AppTestCase.
 * Each test opens the list, either through a home tile built by open or through the home screen's
 * own tab, and pages it by tapping the load-more footer. Tapping a post opens BlogDetailActivity,
 * whose WebView content the test reads back through Robolectric's ShadowWebView. Positions are
 * offset by a header row at 0, so ten posts plus header and footer count 12.
 */
package com.eldero.android.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.platform.util.PreferenceUtil;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.interaction.blog.activity.BlogDetailActivity;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlogTest extends AppTestCase {

	/** A home tile of action type 7 (微博) for the blog resourceId, as the home screen opens it. */
	private ListView open(String resourceId, String weibotype) {
		IndexFrameEntity tile = new IndexFrameEntity();
		tile.setId(resourceId);
		tile.setName("政务微博");
		tile.setType("1");
		tile.setColtype("3");
		tile.setHudongType("7");
		tile.setWeibotype(weibotype);
		// The tile travels under "baseFrameEntity" together with "from"="home", and the list is
		// then looked up by its id name in whatever screen is on top.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class);
		intent.putExtra("from", "home").putExtra("baseFrameEntity", tile);
		phone.launch(intent);
		return (ListView) phone.find("micro_listview");
	}

	private void loadMore(ListView list) {
		// Selecting the second-to-last position scrolls the footer into view, because tap finds
		// its target by the text that is on screen.
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
	}

	private static String post(ListView list, int i) {
		// Position 0 is the header, so post i sits at adapter position i + 1; for example
		// post(list, 11) reads position 12, the twelfth post.
		return ((BlogEntity) list.getAdapter().getItem(i + 1)).getWeiboid();
	}

	private ShadowWebView page() {
		// Looks the WebView up in the top activity, so it works only once BlogDetailActivity is
		// showing.
		return Shadows.shadowOf((WebView) phone.top().findViewById(R.id.blog_detail_webview));
	}

	@Test
	public void pagedListOpensAPostWithItsFontSizeAndShare() {
		phone.start();
		phone.tap("微博");
		ListView list = (ListView) phone.find("micro_listview");
		// 12 rows are the header, a first page of ten posts and the footer; one more page of two
		// brings the count to 14.
		assertEquals(12, list.getCount());
		loadMore(list);
		assertEquals(14, list.getCount());
		assertEquals("b1-12", post(list, 11));
		// Scrolls back to the top so the first post's text is on screen to tap.
		list.setSelection(0);
		phone.settle();

		phone.tap("示例市发布第1条：今日天气晴好，欢迎市民外出踏青。");
		assertTrue(phone.top() instanceof BlogDetailActivity);
		assertTrue(page().getLastLoadDataWithBaseURL().data.contains("files/interaction/pic.png"));
		assertTrue(page().getLastLoadDataWithBaseURL().data.endsWith("doZoom('17px');</script>"));
		phone.tap("字号");
		phone.tap("小");
		phone.tap("确定");
		// Choosing 小 stores position 2 under "font_pos", and the already loaded page is zoomed to
		// 14px by a javascript: URL rather than reloaded.
		assertEquals(2, PreferenceUtil.get(RuntimeEnvironment.getApplication(), "font_pos", 1));
		assertEquals("javascript:doZoom('14px')", page().getLastLoadedUrl());
		// A refresh rebuilds the page, which now ends with the stored 14px size instead of the
		// starting 17px.
		phone.tap("刷新");
		assertTrue(page().getLastLoadDataWithBaseURL().data.endsWith("doZoom('14px');</script>"));
		phone.tap("分享");
		assertEquals("分享已取消", phone.toast());
		phone.tap("返回");
		assertTrue(phone.top() instanceof WrapFragmentActivity);
	}

	@Test
	public void timelinePagesOlderPostsAndAPictureOpensBig() {
		ListView list = open("b2", "0");
		assertEquals(12, list.getCount());
		loadMore(list);
		assertEquals(14, list.getCount());
		for (int i = 0; i < 12; i++) {
			assertEquals("b2-" + (i + 1), post(list, i));
		}
		list.setSelection(0);
		phone.settle();
		// getChildAt counts only the visible children, so subtracting the first visible position
		// turns adapter position 1, the first post, into a child index.
		phone.tap(list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.blog_item_pic));
		// phone.outside collects intents sent out of the app; the last one is the picture viewer.
		Intent viewer = phone.outside.get(phone.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertTrue(viewer.getDataString().endsWith("files/interaction/pic.png"));
	}

	@Test
	public void aResourceWithoutPostsSaysSo() {
		// Resource b9 has no posts, so the list's no-data view is shown instead.
		open("b9", "1");
		assertEquals(View.VISIBLE, phone.find("microblog_nodata").getVisibility());
	}
}
