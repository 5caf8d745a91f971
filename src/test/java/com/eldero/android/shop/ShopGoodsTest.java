/*
 * Tests the goods page, opened by goods id through ShopTestCase. The tests check the text it
 * shows, the dial intent sent by the call button, and the picture-and-text page: a served URL for
 * goods 1 and description HTML for goods 2, which has no old price. Goods that fail to load dial
 * nothing. Buying signs the user in first, then reaches the order form.
 */
package com.eldero.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eldero.android.product.components.base.user.activity.UserGroupLogin;
import com.eldero.android.product.components.independent.sale.control.activity.ShopSubmit;
import com.eldero.android.product.components.independent.sale.control.activity.ShopWebView;

import org.junit.Test;

import java.util.Arrays;

/** The goods page: what it shows, calling the seller, its picture-and-text page, and buying. */
public class ShopGoodsTest extends ShopTestCase {

	@Test
	public void showsTheGoodsCallsTheSellerAndOpensItsPage() {
		openGoods("1");
		// The two prices use different yen signs, and each string must match exactly as the page
		// renders it.
		assertTrue(phone.texts().containsAll(Arrays.asList("土蜂蜜 500克", "本地商家直供", "¥39.00", "￥58.00", "已售  126",
				"库存：", "20", "城东便民商店", "示例市城东人民路1号", "01000000001")));
		phone.tap("拨打电话");
		// Calling opens the dialer with the seller's number and places no call.
		Intent dial = phone.outside.get(0);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01000000001", dial.getDataString());
		phone.tap("tuwen");
		assertTrue(phone.top() instanceof ShopWebView);
		WebView web = (WebView) phone.find("sale_web");
		// Goods 1 has its own page, which the WebView is asked to load from the server's files.
		assertEquals(server.base() + "files/shop/tuwen.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void withoutOldPriceThePriceStillShowsAndThePageIsTheDescription() {
		openGoods("2");
		assertTrue(phone.texts().containsAll(Arrays.asList("手工挂面 2千克", "暂无", "¥25.50")));
		// Without an old price, that view is absent rather than blank.
		assertNull(phone.find("oldprice"));
		phone.tap("tuwen");
		WebView web = (WebView) phone.find("sale_web");
		// Goods 2 has no page URL, so its description is loaded into the WebView as HTML data.
		assertEquals("<p>手工挂面 2千克，产地直发。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void callingGoodsThatDidNotLoadDialsNothing() {
		openGoods("99");
		phone.tap("拨打电话");
		// For goods that did not load, the call button sends no intent.
		assertTrue(phone.outside.isEmpty());
	}

	@Test
	public void buyingAsksForALoginFirstThenOpensTheOrderForm() {
		openGoods("1");
		phone.tap("立即购买");
		assertTrue(phone.top() instanceof UserGroupLogin);
		// The login screen receives where it came from and the goods id.
		assertEquals("shopcontent", phone.top().getIntent().getStringExtra("from"));
		assertEquals("1", phone.top().getIntent().getStringExtra("gid"));
		login();
		// Signing in and going back lands on the order form, filled with goods 1 at 39.00 and a
		// quantity of 1.
		phone.back();
		assertTrue(phone.top() instanceof ShopSubmit);
		assertTrue(phone.texts().containsAll(Arrays.asList("土蜂蜜 500克", "39.00元", "1")));
	}
}
