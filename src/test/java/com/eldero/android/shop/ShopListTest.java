/*
 * Exercises the shop's goods list screen through a simulated phone: paging with the load-more
 * footer, pull-to-refresh, narrowing by category, sort and area, and keyword search. Each test
 * reaches ShopListActivity first, either directly through open() or from the home screen's shop
 * tile. The tests then read the list two ways: row counts come from the inherited rows() helper,
 * which subtracts header and footer views, and titles come from title(), which reads goods from
 * the adapter.
 */
package com.eldero.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.sale.control.activity.ShopContent;
import com.eldero.android.product.components.independent.sale.control.activity.ShopListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The shop home: the goods list, its pages, filters and search. */
public class ShopListTest extends ShopTestCase {

	/**
	 * Starts the list the way its callers do, with the title extra that the header then shows.
	 */
	private void open() {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("title", "商城"));
	}

	private String title(int row) {
		ListView list = (ListView) phone.find("sale_listview");
		// Adapter positions are offset by one, so title(0) reads the goods at adapter position 1,
		// the first goods row.
		return ((com.eldero.android.product.components.independent.sale.model.Goods) list.getAdapter().getItem(row + 1)).getTitle();
	}

	@Test
	public void listsGoodsPageByPageAndRefreshes() {
		open();
		assertTrue(phone.texts().containsAll(Arrays.asList("商城", "全部分类", "全城", "默认排序", "土蜂蜜 500克", "¥39.00", "已售  126")));
		// The first page holds 10 goods.
		assertEquals(10, rows("sale_listview"));
		ListView list = (ListView) phone.find("sale_listview");
		// Scrolling to the last rows brings the load-more footer on screen so it can be tapped;
		// settle lets the scroll and layout finish first.
		list.setSelectionFromTop(list.getCount() - 2, 0);
		phone.settle();
		phone.tap("点击加载更多");
		// The second page adds 2 goods: 10 + 2 = 12.
		assertEquals(12, rows("sale_listview"));
		((SingleLayoutListView) list).startRefresh();
		phone.settle();
		// A refresh reloads from the first page and drops the appended page, so 12 rows go back to
		// 10.
		assertEquals(10, rows("sale_listview"));
		phone.tap("土蜂蜜 500克");
		assertTrue(phone.top() instanceof ShopContent);
		// The tapped row's goods id reaches ShopContent as the "gid" extra.
		assertEquals("1", phone.top().getIntent().getStringExtra("gid"));
	}

	/** Native graphics, as ./start: the splash decodes its pictures. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homeShopTileOpensTheListAndBackReturns() {
		phone.start();
		Activity home = phone.top();
		phone.tap("商城");
		assertTrue(phone.texts().containsAll(Arrays.asList("商城", "全部分类", "全城", "默认排序", "土蜂蜜 500克")));
		phone.tap("sale_back");
		// Checked by identity: back must return to the very home activity that opened the list.
		assertTrue(phone.top() == home);
	}

	@Test
	public void categorySortAndAreaNarrowTheList() {
		open();
		phone.tap("全部分类");
		assertTrue(phone.texts().containsAll(Arrays.asList("全部分类", "食品", "日用", "数码")));
		phone.tap("数码");
		// The category alone leaves these three goods, in the server's default order.
		assertEquals(Arrays.asList("蓝牙音箱", "充电宝 10000毫安", "有线耳机"), Arrays.asList(title(0), title(1), title(2)));
		assertEquals(3, rows("sale_listview"));
		phone.tap("默认排序");
		phone.tap("价格从低到高");
		// Sorting by price from low to high reverses the same three rows.
		assertEquals(Arrays.asList("有线耳机", "充电宝 10000毫安", "蓝牙音箱"), Arrays.asList(title(0), title(1), title(2)));
		phone.tap("全城");
		phone.tap("城东");
		assertEquals(1, rows("sale_listview"));
		assertEquals("蓝牙音箱", title(0));
		assertTrue(phone.texts().containsAll(Arrays.asList("数码", "城东", "价格从低到高")));
	}

	@Test
	public void searchKeepsGoodsWhoseTitleHoldsTheKeyword() {
		open();
		phone.tap("sale_search");
		// The keyword goes into the text box of the search dialog before it is confirmed.
		typeInDialog("蜂蜜");
		phone.tap("确定");
		assertEquals(1, rows("sale_listview"));
		assertEquals("土蜂蜜 500克", title(0));
		phone.tap("sale_search");
		typeInDialog("电视机");
		phone.tap("确定");
		assertEquals(0, rows("sale_listview"));
		// With no match the list is empty and shows its empty-state text.
		assertTrue(phone.texts().contains("暂无数据"));
	}
}
