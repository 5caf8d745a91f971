/*
 * Tests delivery addresses through ShopTestCase's login, goods and server helpers. Addresses are
 * created either in the UI or straight through ask() against the server. The default address is
 * mirrored in the "sale" preferences, where the order form reads it. Each test signs in first. The
 * tests cover adding from the order form and picking the new address, keeping a pick when the form
 * returns, validating fields in order, and editing, making default and deleting.
 */
package com.eldero.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.Spinner;

import com.eldero.android.product.components.independent.sale.control.activity.ShopAddPlace;
import com.eldero.android.product.components.independent.sale.control.activity.ShopOrderContent;
import com.eldero.android.product.components.independent.sale.control.activity.ShopPlacemanage;
import com.eldero.android.product.components.independent.sale.control.activity.ShopSubmit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The user's delivery addresses: added from the order form, checked, changed, made default, deleted. */
public class ShopAddressTest extends ShopTestCase {

	/**
	 * The preferences where the default address's name and joined text are kept.
	 */
	private SharedPreferences sale() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("sale", Context.MODE_PRIVATE);
	}

	private void fill(String name, String phoneNumber, String address, String postcode) {
		phone.type("sale_name", name);
		phone.type("sale_phone", phoneNumber);
		phone.type("sale_address", address);
		phone.type("sale_postcode", postcode);
	}

	/**
	 * Calls the long-click listener directly with the row's child view, and passes row as both
	 * position and id.
	 */
	private void longPress(int row) {
		ListView list = (ListView) phone.find("sale_place_list");
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
		phone.settle();
	}

	@Test
	public void addressAddedFromTheOrderFormIsPickedForTheOrder() throws Exception {
		login();
		openGoods("1");
		phone.tap("立即购买");
		tapLater("next");
		// Going on without an address is refused with a toast.
		assertEquals("请选择收货地址", phone.toast());
		phone.tap("请添加收货地址 >");
		assertTrue(phone.top() instanceof ShopPlacemanage);
		assertTrue(phone.texts().contains("还没有收货地址"));
		phone.tap("新增收货地址");
		assertTrue(phone.top() instanceof ShopAddPlace);
		assertTrue(phone.texts().containsAll(Arrays.asList("示例省", "示例市", "人民区")));
		((Spinner) phone.find("sale_province")).setSelection(1);
		phone.settle();
		assertTrue(phone.texts().containsAll(Arrays.asList("北山省", "北山一市", "人民区")));
		fill("张三", "13800000001", "人民路1号", "100001");
		tapLater("sale_save");
		assertEquals("收货地址已添加", phone.toast());
		assertTrue(phone.top() instanceof ShopPlacemanage);
		// The list joins province, city, district and street into one line. The first address
		// added is marked as the default.
		assertTrue(phone.texts().containsAll(Arrays.asList("张三", "13800000001", "北山省北山一市人民区人民路1号", "默认")));
		// the first address is the default, kept for the order form
		assertEquals("北山省北山一市人民区人民路1号", sale().getString("defaultplace", ""));
		// Tapping a row in the list opened from the order form returns to the form with that
		// address.
		phone.tap("张三");
		assertTrue(phone.top() instanceof ShopSubmit);
		assertTrue(phone.texts().containsAll(Arrays.asList("张三", "北山省北山一市人民区人民路1号")));
		tapLater("next");
		assertTrue(phone.top() instanceof ShopOrderContent);
		assertTrue(phone.texts().contains("北山省北山一市人民区人民路1号"));
	}

	@Test
	public void aPickedAddressStaysWhenTheFormComesBack() throws Exception {
		login();
		// Both addresses are saved straight on the server with isdefault=0.
		ask("shop/address/save?userid=" + USER + "&name=A&phone=13800000001&province=P&provincepos=0&city=C&citypos=0"
				+ "&district=D&districtpos=0&address=1&postcode=100001&id=&isdefault=0");
		ask("shop/address/save?userid=" + USER + "&name=B&phone=13800000002&province=P&provincepos=0&city=C&citypos=0"
				+ "&district=D&districtpos=0&address=2&postcode=100002&id=&isdefault=0");
		openGoods("1");
		phone.tap("立即购买");
		phone.tap("请添加收货地址 >");
		phone.tap("B");
		// "PCD2" is province P, city C, district D and street 2 joined.
		assertTrue(phone.texts().containsAll(Arrays.asList("B", "PCD2")));
		// to the address list and back without picking one
		phone.tap("txt_changeplace");
		phone.back();
		assertTrue(phone.top() instanceof ShopSubmit);
		assertTrue(phone.texts().containsAll(Arrays.asList("B", "PCD2")));
	}

	@Test
	public void fieldsAreCheckedInTurn() throws Exception {
		login();
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), ShopAddPlace.class).putExtra("action", "").putExtra("from", "shopsubmit"));
		// Each step gives name, phone, street, postcode and the expected toast. Every field is
		// filled again each time, so one failing check is met at a time. Name, phone and phone
		// rules come first, then postcode, then street. 12000000000 has 11 digits but is refused,
		// and 17000000001 passes.
		String[][] steps = {
				{"", "", "", "", "请输入收货人姓名"},
				{"张三", "", "", "", "请输入手机号码"},
				{"张三", "1380000000", "", "", "请输入11位手机号码"},
				{"张三", "12000000000", "", "", "请输入正确的手机号"},
				{"张三", "13800000001", "", "", "请输入邮政编码"},
				{"张三", "13800000001", "", "10000", "请输入6位邮政编码"},
				{"张三", "13800000001", "", "100001", "请输入详细地址"},
				{"张三", "17000000001", "人民路1号", "100001", "收货地址已添加"}};
		for (String[] step : steps) {
			fill(step[0], step[1], step[2], step[3]);
			tapLater("sale_save");
			assertEquals(step[4], phone.toast());
		}
		// The saved address uses the province, city and district the spinners started on.
		assertTrue(ask("shop/address/list?userid=" + USER).contains("示例省示例市人民区人民路1号"));
	}

	@Test
	public void addressesAreChangedMadeDefaultAndDeleted() throws Exception {
		login();
		ask("shop/address/save?userid=" + USER + "&name=A&phone=13800000001&province=P&provincepos=0&city=C&citypos=0"
				+ "&district=D&districtpos=0&address=1&postcode=100001&id=&isdefault=0");
		ask("shop/address/save?userid=" + USER + "&name=B&phone=13800000002&province=南湖省&provincepos=2&city=南湖二市"
				+ "&citypos=1&district=高新区&districtpos=2&address=湖路2号&postcode=100002&id=&isdefault=0");
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), ShopPlacemanage.class).putExtra("from", "shopsubmit"));
		// On opening, the first address, A, is stored as the default.
		assertEquals("A", sale().getString("defaultname", ""));
		// Row 1 is B, which becomes the default.
		longPress(1);
		phone.tap("设为默认");
		assertEquals("B", sale().getString("defaultname", ""));

		longPress(1);
		phone.tap("编辑");
		assertTrue(phone.top() instanceof ShopAddPlace);
		assertTrue(phone.texts().containsAll(Arrays.asList("B", "13800000002", "湖路2号", "100002", "南湖省", "南湖二市", "高新区")));
		phone.type("sale_name", "B2");
		tapLater("sale_save");
		assertEquals("收货地址已修改", phone.toast());
		assertTrue(phone.top() instanceof ShopPlacemanage);
		assertTrue(phone.texts().containsAll(Arrays.asList("B2", "南湖省南湖二市高新区湖路2号")));
		// Editing the default address rewrites its stored joined text.
		assertEquals("南湖省南湖二市高新区湖路2号", sale().getString("defaultplace", ""));

		// Row 0 is A. Once it is deleted, only B2 is left in the list and on the server.
		longPress(0);
		phone.tap("删除");
		assertEquals(1, rows("sale_place_list"));
		assertEquals("B2", new JSONObject(ask("shop/address/list?userid=" + USER)).getJSONArray("addresses").getJSONObject(0).getString("name"));
		// the default deleted (here the last one): the order form no longer holds it
		longPress(0);
		phone.tap("删除");
		assertFalse(sale().contains("defaultplace"));
	}
}
