/*
 * Tests WrapFragmentActivity apart from its page choice. One test shows that a back press goes to
 * a fragment implementing BackPressListener instead of closing the screen. The other launches the
 * screen "from" a classify column, which opens that column's article regardless of "type". When
 * the article list comes back null, the launch yields no screen.
 */
package com.eldero.android.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.model.ColumnEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What the wrapping screen does besides picking its page. */
public class WrapFragmentActivityTest extends AppTestCase {

	/**
	 * Counts the back presses passed to it. The class is public static with an implicit
	 * no-argument constructor, as Fragment needs for the fragment manager to recreate it.
	 */
	public static class Listening extends Fragment implements WrapFragmentActivity.BackPressListener {
		int backs;

		@Override
		public void onBack() {
			backs++;
		}
	}

	private Intent wrap() {
		return new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class);
	}

	@Test
	public void backGoesToAPageThatListens() {
		WrapFragmentActivity screen = (WrapFragmentActivity) phone.launch(wrap());
		Listening page = new Listening();
		// The fragment is added to the main_fram container, and settle runs the commit before back
		// is pressed.
		screen.getSupportFragmentManager().beginTransaction().add(R.id.main_fram, page).commit();
		phone.settle();
		phone.back();
		// Exactly one back press reached the fragment, and the screen stayed open instead of
		// finishing.
		assertEquals(1, page.backs);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void singleArticleColumnOpensTheArticle() {
		ColumnEntity column = new ColumnEntity();
		column.setResourceId("708");
		column.setResourceName("头条");
		column.setResourceType("2");
		column.setCommonType("4");
		// "from" wins over "type"
		phone.launch(wrap().putExtra("from", "classify").putExtra("classifyEntity", column).putExtra("type", 99));
		assertTrue(phone.texts().contains("关于开展安全生产大检查的通知"));
		assertFalse(phone.texts().contains("暂无内容"));
		phone.back();
		// no such article: the screen closes
		server.route("info/list", request -> null);
		// With the info list route answering null, the launch gives back null instead of a screen.
		assertNull(phone.launch(wrap().putExtra("from", "classify").putExtra("classifyEntity", column)));
	}
}
