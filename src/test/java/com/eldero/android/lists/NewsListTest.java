/*
 * Opens the news lists the way the app does and checks paging, read marks, the cache, network
 * prompts, search and the gallery. open passes WrapFragmentActivity a type and a bundle, while
 * column hands over a ColumnEntity with "from"="classify", whose commonType picks the kind of
 * list. rows counts adapter rows, which include two rows beyond the items, hence counts written as
 * n + 2. stored and the gallery test read the database the app uses through xUtils DbUtils, where
 * a list row has mack null and a favourite has mack "f". The network tests switch the active
 * network on Robolectric's ConnectivityManager shadow.
 */
package com.eldero.android.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The news lists, opened as the app opens them: WrapFragmentActivity with a type and its bundle,
 * or a column through FragmentFactory.
 */
public class NewsListTest extends AppTestCase {

	private final Context app = RuntimeEnvironment.getApplication();

	private Activity open(int type, String resourceId) {
		Bundle bundle = new Bundle();
		bundle.putString("resourceid", resourceId);
		bundle.putString("title", "要闻");
		// Type 4 opens the plain list of the bundle's "resourceid", with "title" for its bar.
		return phone.launch(new Intent(app, WrapFragmentActivity.class).putExtra("type", type).putExtra("bundle", bundle));
	}

	/** A column as a channel's tab or a home tile hands it to FragmentFactory. */
	private Activity column(String resourceId, String commonType, String bannerId) {
		ColumnEntity column = new ColumnEntity();
		column.setResourceId(resourceId);
		column.setResourceName("栏目");
		column.setResourceType("2");
		column.setCommonType(commonType);
		column.setBannerid(bannerId);
		return phone.launch(new Intent(app, WrapFragmentActivity.class).putExtra("from", "classify").putExtra("classifyEntity", column));
	}

	private int rows(String listId) {
		// Counts the adapter's rows, the two extra rows included, so for example a page of ten
		// items gives 12.
		return ((ListView) phone.find(listId)).getAdapter().getCount();
	}

	private void loadMore(String listId) {
		ListView list = (ListView) phone.find(listId);
		// Scrolls the footer into view so its text can be tapped.
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
	}

	private int color(String text) {
		// The read state shows only as the title colour: list_title_isread once an item is read,
		// list_title_color before.
		return ((TextView) phone.find(text)).getCurrentTextColor();
	}

	private InfoListEntity stored(String infoid) throws Exception {
		// Opens the database by name and version; filtering on mack null leaves out the favourite
		// copy that has mack "f".
		return DbUtils.create(app, "jmportal.db", 3, null).findFirst(Selector.from(InfoListEntity.class)
				.where("infoid", "=", infoid).and("mack", "=", null));
	}

	@Test
	public void listShowsPagesAndLoadsTheNext() {
		open(4, "701");
		assertTrue(phone.texts().contains("市政府召开全市经济工作会议"));
		// The first page has ten items and the next page brings the total to 14; with nothing left
		// to load the footer text disappears.
		assertEquals(10 + 2, rows("list"));
		loadMore("list");
		assertEquals(14 + 2, rows("list"));
		assertFalse(phone.texts().contains("点击加载更多"));
	}

	@Test
	public void tappingAnItemOpensItsPageAndMarksItRead() throws Exception {
		open(4, "701");
		phone.tap("市政府召开全市经济工作会议");
		Intent page = phone.top().getIntent();
		// An item opens as type 9, with its content URL in the bundle under "hudongurl".
		assertEquals(9, page.getIntExtra("type", 0));
		assertTrue(page.getBundleExtra("bundle").getString("hudongurl").endsWith("info/content?infoid=101"));
		phone.back();
		assertEquals(app.getResources().getColor(R.color.list_title_isread), color("市政府召开全市经济工作会议"));
		// The read mark is kept, and survives the next refresh from the server.
		assertTrue(stored("101").isRead());
		// Reopening fetches the list from the server again, and the item must still show as read
		// while its neighbour does not.
		open(4, "701");
		assertEquals(app.getResources().getColor(R.color.list_title_isread), color("市政府召开全市经济工作会议"));
		assertEquals(app.getResources().getColor(R.color.list_title_color), color("地铁三号线今日开通试运营"));
	}

	@Test
	public void cachedPageShowsWhenTheServerFails() {
		// The first open fills the cache that the failing second open falls back on.
		open(4, "701");
		phone.back();
		server.route("info/list", request -> null);
		open(4, "701");
		assertEquals("服务器异常", phone.toast());
		assertTrue(phone.texts().contains("市政府召开全市经济工作会议"));
	}

	@Test
	public void bannerListShowsTheBannerAndItsList() {
		// Turns off the banner's automatic scrolling before the column opens.
		AppConstants.autoScrollEnabled = false;
		// commonType "2" is the banner list, here fed by banner 712.
		column("702", "2", "712");
		assertTrue(phone.texts().contains("老城区改造项目正式启动"));
		assertTrue(phone.texts().contains("市民广场新增便民服务点"));
		phone.tap("老城区改造项目正式启动");
		assertTrue(phone.top().getIntent().getBundleExtra("bundle").getString("hudongurl").endsWith("infoid=700"));
	}

	@Test
	public void groupedListShowsADayPerGroup() {
		// commonType "6" groups items under a date heading for each day.
		column("706", "6", "");
		assertTrue(phone.texts().contains("春季招聘会提供岗位八千余个"));
		assertTrue(phone.texts().contains("2024-02-01"));
		assertTrue(phone.texts().contains("2024-01-31"));
		phone.tap("春季招聘会提供岗位八千余个");
		assertEquals(9, phone.top().getIntent().getIntExtra("type", 0));
	}

	@Test
	public void waterfallShowsPicturesAndOpensThem() {
		// commonType "5" is the waterfall of pictures.
		column("705", "5", "");
		assertTrue(phone.texts().contains("夜市点亮城市烟火气"));
		phone.tap("夜市点亮城市烟火气");
		assertEquals(9, phone.top().getIntent().getIntExtra("type", 0));
	}

	@Test
	public void singleArticleResourceOpensItsItem() {
		// commonType "4" is a single article, which shows the item itself rather than a list.
		column("708", "4", "");
		assertNotNull(phone.find("关于开展安全生产大检查的通知"));
	}

	@Test
	public void cardsOpenTheirItemsAndListsShowTheNoNetworkPrompt() {
		// commonType "3" is the card list: four rows plus two at first, seven plus two after one
		// more page.
		column("703", "3", "");
		assertTrue(phone.texts().contains("头条"));
		assertTrue(phone.texts().contains("要闻"));
		assertEquals(4 + 2, rows("card_list"));
		// a card's second title opens its own item, not the card's first
		phone.tap("地铁三号线今日开通试运营");
		assertEquals("地铁三号线今日开通试运营", phone.top().getIntent().getBundleExtra("bundle").getString("title"));
		phone.back();
		loadMore("card_list");
		assertEquals(7 + 2, rows("card_list"));
		phone.back();
		// With no active network, reopening the card list shows the no-network prompt.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		column("703", "3", "");
		assertNotNull(phone.find("当前无网络连接，请检查网络设置"));
		// the waterfall, grouped and plain lists check the network on open as well
		for (String[] list : new String[][] {{"705", "5"}, {"706", "6"}, {"701", "7"}}) {
			phone.back();
			column(list[0], list[1], "");
			// The commonType is used as the assertion message, so a failure names the list kind.
			assertNotNull(list[1], phone.find("当前无网络连接，请检查网络设置"));
		}
	}

	@Test
	public void listPromptFollowsTheNetworkAndEmptyListSaysSo() {
		// Resource 799 has no items, so the empty prompt shows.
		open(4, "799");
		assertNotNull(phone.find("暂无数据"));
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		// The connectivity broadcast makes the open list check the network again; restoring the
		// saved NetworkInfo and broadcasting once more removes the prompt.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		phone.settle();
		assertNotNull(phone.find("当前无网络连接，请检查网络设置"));
		shadowOf(manager).setActiveNetworkInfo(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		phone.settle();
		assertNull(phone.find("当前无网络连接，请检查网络设置"));
	}

	@Test
	public void searchFindsTitlesAndRefusesAnEmptyKeyword() {
		Bundle bundle = new Bundle();
		bundle.putInt("backType", 2);
		// Type 8 opens the search screen, with "backType" 2 in its bundle.
		phone.launch(new Intent(app, WrapFragmentActivity.class).putExtra("type", 8).putExtra("bundle", bundle));
		phone.tap("search_txt");
		// Searching with no keyword is refused with a toast.
		assertEquals("请输入搜索关键字", phone.toast());
		phone.type("search_keyword_edittext", "地铁");
		phone.tap("search_txt");
		// Only one title contains 地铁, so there are three rows.
		assertEquals(1 + 2, rows("list"));
		phone.tap("地铁三号线今日开通试运营");
		assertTrue(phone.top().getIntent().getBundleExtra("bundle").getString("hudongurl").endsWith("infoid=102"));
	}

	@Test
	public void galleryShowsThePicturesSavesAndKeepsTheFavourite() throws Exception {
		open(4, "701");
		phone.tap("示例市入选全国文明城市提名");
		// A picture item opens as type 13, and its caption begins with the position "1/3".
		assertEquals(13, phone.top().getIntent().getIntExtra("type", 0));
		assertTrue(((TextView) phone.find("gallery_name")).getText().toString().startsWith("1/3"));
		phone.tap("gallery_save");
		// Saving writes the big picture under AppConfig.BASE_PATH in a gallery folder.
		assertTrue(new java.io.File(com.eldero.android.platform.util.AppConfig.BASE_PATH + "gallery/p1_big.png").isFile());
		phone.tap("gallery_fav");
		assertEquals("已收藏", ((TextView) phone.find("gallery_fav")).getText().toString());
		phone.tap("gallery_comment");
		// The comment button opens comments for item 104 by its "titleid".
		assertEquals("104", phone.top().getIntent().getStringExtra("titleid"));
		phone.back();
		phone.back();
		assertEquals(app.getResources().getColor(R.color.list_title_isread), color("示例市入选全国文明城市提名"));
		// The favourite is kept as its own row for the item, marked with mack "f".
		assertNotNull(DbUtils.create(app, "jmportal.db", 3, null).findFirst(Selector.from(InfoListEntity.class)
				.where("infoid", "=", "104").and("mack", "=", "f")));
	}
}
