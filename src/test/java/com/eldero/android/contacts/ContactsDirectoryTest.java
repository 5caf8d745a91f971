/*
 * Covers the directory home reached from the home tile, the category lists below it and the paged
 * contact lists, including failed answers. openDirectory is static so ContactsCardTest can reuse
 * it with its own phone. Server answers are replaced per path with server.route and restored with
 * server.reset; pull-to-refresh is started on the SingleLayoutListView directly and the main
 * looper is idled 3 s so its delayed work runs.
 */
package com.eldero.android.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.independent.numList.activity.ContactsChildListActivity;
import com.eldero.android.product.components.independent.numList.activity.ContactsListActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

/** The directory home, its category grid and the category lists. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsDirectoryTest extends AppTestCase {

	/** The directory home, from the home screen's 通讯录 tile (action type 11). */
	static void openDirectory(com.eldero.android.Phone phone) {
		phone.start();
		phone.tap("通讯录");
	}

	@Test
	public void categoriesOpenSubCategoriesThenContacts() {
		openDirectory(phone);
		assertTrue(phone.texts().containsAll(Arrays.asList("通讯录", "分类", "常用", "政府机关", "医疗卫生", "公共服务", "交通出行")));
		// The home grid shows only top-level categories, not the subcategory 公安.
		assertFalse(phone.texts().contains("公安"));

		phone.tap("政府机关");
		assertTrue(phone.top() instanceof ContactsChildListActivity);
		assertTrue(phone.texts().containsAll(Arrays.asList("政府机关", "公安", "税务", "民政", "街道办事处")));
		phone.tap("街道办事处");
		assertTrue(phone.top() instanceof ContactsChildListActivity);
		// The first three texts are the title and then its two entries.
		assertEquals(Arrays.asList("街道办事处", "城东街道", "城西街道"), phone.texts().subList(0, 3));
		phone.tap("城东街道");
		assertTrue(phone.top() instanceof ContactsListActivity);
		assertTrue(phone.texts().containsAll(Arrays.asList("城东街道", "城东街道办", "综合办")));
	}

	@Test
	public void leafCategoryListsItsContactsPageByPage() {
		openDirectory(phone);
		phone.tap("公共服务");
		assertTrue(phone.top() instanceof ContactsListActivity);
		ListView list = (ListView) phone.find("ptr_listview");
		assertEquals(10, list.getAdapter().getCount() - 2);
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
		// The second page adds 2 rows, making 12.
		assertEquals(12, list.getAdapter().getCount() - 2);
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
		// A third load finds no more rows and the count stays 12.
		assertEquals(12, list.getAdapter().getCount() - 2);
		// A pull-down only ends the header's spinning: the rows stay.
		((com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView) list).startRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(12, list.getAdapter().getCount() - 2);
	}

	@Test
	public void emptyViewAsksForTheFirstPageAgainAfterAFailure() {
		// The first list request fails, leaving the empty view.
		server.route("contacts/list", request -> null);
		openDirectory(phone);
		phone.tap("公共服务");
		server.reset();
		// Tapping the empty view asks for the first page again, which now succeeds.
		phone.tap("list_nodata_layout");
		assertTrue(phone.texts().containsAll(Arrays.asList("自来水公司", "图书馆")));
	}

	@Test
	public void pullDownReplacesSubCategoriesOnlyWithNonEmptyAnswer() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsChildListActivity.class);
		intent.putExtra("cateid", "2");
		intent.putExtra("title", "医疗卫生");
		phone.launch(intent);
		assertTrue(phone.texts().containsAll(Arrays.asList("医院", "疾控")));
		com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView list =
				(com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView) phone.find("ptr_listview");

		server.route("contacts/categories", request -> new JSONArray());
		list.startRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		phone.settle();
		// An empty answer keeps the old subcategories.
		assertTrue(phone.texts().containsAll(Arrays.asList("医院", "疾控")));

		server.route("contacts/categories", request -> new JSONArray("[{\"cateid\":\"23\",\"name\":\"急救中心\",\"type\":\"0\"}]"));
		list.startRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		phone.settle();
		assertTrue(phone.texts().contains("急救中心"));
		// A non-empty answer replaces the rows entirely.
		assertFalse(phone.texts().contains("疾控"));
	}

	@Test
	public void gridShowsFailureWhenTheServerDoesNotAnswer() {
		server.route("contacts/categories", request -> null);
		openDirectory(phone);
		assertEquals("网络连接失败，请检查网络", phone.toast());
		// With no answer, a toast is shown and no category appears.
		assertFalse(phone.texts().contains("政府机关"));
	}
}
