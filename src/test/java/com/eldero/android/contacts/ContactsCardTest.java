/*
 * Tests the contacts search, the card screen and the A-Z page of cards already opened, reaching
 * the directory through ContactsDirectoryTest.openDirectory. Cards are launched by intent with
 * cateid and title extras; list contents are read from the adapters' ContactsSingleEntity items,
 * not from view text. Server failures are made by routing a path to a handler returning null and
 * undone with server.reset. The A-Z page is filled either by cards opened earlier in the same test
 * or by writing every entry into the contacts database with DbUtils before the page opens.
 */
package com.eldero.android.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.independent.numList.activity.ContactsDetailActivity;
import com.eldero.android.product.components.independent.numList.activity.ContactsSearchActivity;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;
import com.eldero.android.product.components.independent.numList.view.QuickAlphabeticBar;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search, the contact card with its call and SMS, and the A-Z list of the cards opened. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsCardTest extends AppTestCase {

	private void openCard(String id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsDetailActivity.class);
		intent.putExtra("cateid", id);
		intent.putExtra("title", name);
		phone.launch(intent);
	}

	/** The A-Z page, once its background read (pinyin tables load on first use) has shown the list. */
	private void openAlphaPage() {
		ContactsDirectoryTest.openDirectory(phone);
		phone.tap("常用");
		// Settles up to 20 rounds until the list appears; if it never does, the loop just ends and
		// later lookups find nothing.
		for (int i = 0; i < 20 && phone.find("contacts_alpha_list") == null; i++) {
			phone.settle();
		}
	}

	private List<String> rows(String listId) {
		ListView list = (ListView) phone.find(listId);
		List<String> names = new ArrayList<String>();
		// Only ContactsSingleEntity items count, so headers and other rows are skipped; names come
		// back in adapter order.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ContactsSingleEntity) {
				names.add(((ContactsSingleEntity) item).getClassname());
			}
		}
		return names;
	}

	@Test
	public void searchFindsByNameOrNumberAndHighlightsTheName() {
		ContactsDirectoryTest.openDirectory(phone);
		phone.tap("搜索单位名称或号码");
		assertTrue(phone.top() instanceof ContactsSearchActivity);
		phone.tap("img_search");
		// An empty keyword is refused with a toast before any search.
		assertEquals("请输入有效关键字", phone.toast());

		phone.type("edit_delete", "医院");
		phone.tap("img_search");
		assertEquals(Arrays.asList("第一人民医院", "中医院"), rows("ptr_listview"));
		Spanned name = (Spanned) ((TextView) phone.find("第一人民医院")).getText();
		// The highlight starts at index 4 of 第一人民医院, where 医院 begins.
		assertEquals(4, name.getSpanStart(name.getSpans(0, name.length(), ForegroundColorSpan.class)[0]));

		phone.type("edit_delete", "12345");
		phone.tap("img_search");
		// The same box also matches by phone number.
		assertEquals(Arrays.asList("12345市民热线"), rows("ptr_listview"));
		phone.type("edit_delete", "95598");
		phone.tap("img_search");
		assertEquals(Arrays.asList("供电服务"), rows("ptr_listview"));
		phone.tap("供电服务");
		assertTrue(phone.top() instanceof ContactsDetailActivity);
	}

	@Test
	public void aNewSearchAfterAFailedPageStartsAfresh() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsSearchActivity.class);
		phone.launch(intent);
		phone.type("edit_delete", "0571");
		phone.tap("img_search");
		ListView list = (ListView) phone.find("ptr_listview");
		// The first page holds 10 rows.
		assertEquals(10, rows("ptr_listview").size());
		server.route("contacts/search", request -> null);
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
		assertEquals("数据获取失败，请稍后重试", phone.toast());
		// A failed further page keeps the rows already shown.
		assertEquals(10, rows("ptr_listview").size());

		server.reset();
		phone.type("edit_delete", "医院");
		phone.tap("img_search");
		// A new keyword starts at page one instead of appending after the failed page.
		assertEquals(Arrays.asList("第一人民医院", "中医院"), rows("ptr_listview"));
	}

	@Test
	public void aFailedSearchLeavesNoRowsOfTheLastKeyword() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), ContactsSearchActivity.class));
		phone.type("edit_delete", "0571");
		phone.tap("img_search");
		server.route("contacts/search", request -> null);
		phone.type("edit_delete", "医院");
		phone.tap("img_search");
		assertEquals("数据获取失败，请稍后重试", phone.toast());
		// A failed search clears the previous keyword's rows.
		assertEquals(new ArrayList<String>(), rows("ptr_listview"));

		server.reset();
		// Load more after the failure fetches for 医院, so the failed keyword is kept.
		phone.tap("点击加载更多");
		assertEquals(Arrays.asList("第一人民医院", "中医院"), rows("ptr_listview"));
	}

	@Test
	public void cardCallsAndTextsThroughTheDialog() {
		openCard("112", "交警大队");
		assertTrue(phone.texts().containsAll(Arrays.asList("交警大队", "市公安局", "交通管理", "解放路8号", "0571-87000122")));
		phone.tap("0571-87000122");
		// Tapping the number opens a dialog; 拨打电话 sends ACTION_CALL with a tel: URI.
		phone.tap("拨打电话");
		Intent call = phone.outside.get(phone.outside.size() - 1);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0571-87000122", call.getDataString());
		phone.tap("0571-87000122");
		phone.tap("发送短信");
		assertEquals("smsto:0571-87000122", phone.outside.get(phone.outside.size() - 1).getDataString());
		// The email address opens mailto: with no dialog.
		phone.tap("service112@example.com");
		assertEquals("mailto:service112@example.com", phone.outside.get(phone.outside.size() - 1).getDataString());
	}

	@Test
	public void cardOpenedBeforeIsShownWhenTheServerFails() {
		openCard("111", "市公安局指挥中心");
		phone.back();
		server.route("contacts/detail", request -> null);
		openCard("111", "市公安局指挥中心");
		// Card 111 was opened once, so with the detail request failing its stored copy is still
		// shown.
		assertTrue(phone.texts().containsAll(Arrays.asList("市公安局指挥中心", "110")));
		openCard("999", "无此单位");
		// Card 999 was never opened, so a failure has nothing stored to show.
		assertEquals("数据获取失败，请稍后重试", phone.toast());
	}

	@Test
	public void openedCardsAreListedByPinyinInitial() {
		openCard("212", "中医院");
		openCard("308", "博物馆");
		openCard("304", "12345市民热线");
		openCard("211", "第一人民医院");
		openAlphaPage();
		// Sorted by pinyin initial B, D, Z, with the name that starts with digits last.
		assertEquals(Arrays.asList("博物馆", "第一人民医院", "中医院", "12345市民热线"), rows("contacts_alpha_list"));
		assertTrue(phone.texts().containsAll(Arrays.asList("B", "博物馆", "D", "第一人民医院", "Z", "中医院")));

		ListView list = (ListView) phone.find("contacts_alpha_list");
		// A long press on the first row, 博物馆, opens the same call dialog with that card's number.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		phone.settle();
		phone.tap("拨打电话");
		assertEquals("tel:0571-88000308", phone.outside.get(phone.outside.size() - 1).getDataString());
		phone.tap("中医院");
		assertTrue(phone.top() instanceof ContactsDetailActivity);
		assertTrue(phone.texts().contains("0571-87000212"));
	}

	@Test
	public void alphabetBarJumpsToTheLetter() throws Exception {
		// Every entry of contacts.json is saved into the database the A-Z page reads, so many
		// letters have rows.
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), AppConstants.CONTACTS_DB_NAME, 1, null);
		JSONArray all = server.array("contacts/contacts.json");
		for (int i = 0; i < all.length(); i++) {
			db.saveOrUpdate(ContactsSingleEntity.getInstanceByJSON(all.getJSONObject(i)));
		}
		openAlphaPage();
		List<String> names = rows("contacts_alpha_list");
		QuickAlphabeticBar bar = (QuickAlphabeticBar) phone.find("contacts_alpha_bar");
		// "V" and "U" have no entry: the bar goes to "T" (体育中心, 图书馆).
		float y = bar.getHeight() * 21.5f / 27;
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		phone.settle();
		ListView list = (ListView) phone.find("contacts_alpha_list");
		// The first visible position is mapped through the names taken from the adapter before the
		// touch.
		assertEquals("体育中心", names.get(list.getFirstVisiblePosition()));
	}
}
