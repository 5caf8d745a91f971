/*
 * Covers buying one goods item, from the order form through the order page to the payment screen.
 * buy() logs a user in, opens the goods page and taps buy to reach the ShopSubmit form. The tests
 * check express delivery to a default address stored in the "sale" preferences, the pick-up name
 * and mobile number checks, and quantity limits against stock. They also read server-side stock
 * directly through ask(). Submit taps go through tapLater because the button ignores taps coming
 * within 800 ms of the previous one.
 */
package com.eldero.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.product.components.independent.sale.alipay.MyAliPayUtil;
import com.eldero.android.product.components.independent.sale.control.activity.ShopContent;
import com.eldero.android.product.components.independent.sale.control.activity.ShopOrderContent;
import com.eldero.android.product.components.independent.sale.control.activity.ShopSubmit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The order form (express or pick-up, quantity within stock), the order page and paying. */
public class ShopOrderTest extends ShopTestCase {

	/**
	 * Logs the shared test user in first, then reaches the order form as the goods page does.
	 */
	private void buy(String gid) {
		login();
		openGoods(gid);
		phone.tap("立即购买");
	}

	@Test
	public void expressOrderGoesToTheDefaultAddressAndStaysUnpaid() throws Exception {
		// The default address is stored before the form opens, so the form can fill it in; commit
		// writes it synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("sale", Context.MODE_PRIVATE).edit()
				.putString("defaultname", "张三").putString("defaultphones", "13800000001")
				.putString("defaultplace", "示例省示例市人民区人民路1号").putString("defaultpostcode", "100001").commit();
		buy("1");
		assertTrue(phone.texts().containsAll(Arrays.asList("张三", "13800000001", "示例省示例市人民区人民路1号", "39.00元")));
		phone.tap("add");
		// One tap on add raises the quantity from 1 to 2: 2 × 39.00 = 78.00.
		assertEquals("78.00元", ((android.widget.TextView) phone.find("allprice")).getText().toString());
		tapLater("next");
		assertEquals("订单提交成功", phone.toast());
		assertTrue(phone.top() instanceof ShopOrderContent);
		assertTrue(phone.texts().containsAll(Arrays.asList("土蜂蜜 500克", "2", "78.00元", "未支付", "快递",
				"张三  13800000001", "示例省示例市人民区人民路1号")));
		// Read from the server, not the phone: after this order goods 1 reports a stock of 18.
		assertEquals("18", new JSONObject(ask("shop/goods/content?gid=1")).getString("stock"));

		// the wallet stand-in answers unpaid: the order stays unpaid
		phone.tap("去支付");
		// The pay button opens the MyAliPayUtil screen, which repeats the goods title and the
		// order total.
		assertTrue(phone.top() instanceof MyAliPayUtil);
		assertTrue(phone.texts().containsAll(Arrays.asList("土蜂蜜 500克", "78.00元")));
		phone.tap("确认支付");
		assertEquals("支付未完成，订单尚未付款", phone.toast());
		assertTrue(phone.texts().contains("支付未完成，订单尚未付款"));
		phone.tap("检查支付宝账户");
		// The account check on the payment screen reports that no account is present.
		assertTrue(phone.texts().contains("是否有支付宝账户：false"));
		phone.back();
		assertTrue(phone.top() instanceof ShopOrderContent);
		// Back from the payment screen lands on the order page, still unpaid and still offering to
		// pay.
		assertTrue(phone.texts().containsAll(Arrays.asList("未支付", "去支付")));
	}

	@Test
	public void pickUpNeedsTheNameAndAMobileNumber() throws Exception {
		buy("5");
		// Goods 5 opens the form in pick-up mode with its pick-up point shown.
		assertTrue(phone.texts().contains("示例市城西服务中心"));
		tapLater("next");
		// Each submit reports only the first failing check, so the messages show the order of
		// checks: name, then empty number, then length, then number format.
		assertEquals("请输入取货人姓名！", phone.toast());
		phone.type("et_person", "李四");
		tapLater("next");
		assertEquals("请输入取货人手机号！", phone.toast());
		phone.type("et_phoness", "1391234567");
		tapLater("next");
		// "1391234567" has 10 digits, so the length check fails.
		assertEquals("请输入11位手机号码", phone.toast());
		phone.type("et_phoness", "12012345678");
		tapLater("next");
		assertEquals("请输入正确的手机号", phone.toast());
		phone.type("et_phoness", "17012345678");
		tapLater("next");
		assertTrue(phone.top() instanceof ShopOrderContent);
		assertTrue(phone.texts().containsAll(Arrays.asList("陶瓷碗 四只装", "49.00元", "自取", "李四  17012345678", "示例市城西服务中心")));
	}

	@Test
	public void quantityStaysWithinTheStock() throws Exception {
		buy("3");
		// Goods 3 has no stock, so the total starts at 0.00 and submitting is refused.
		assertEquals("0.00元", ((android.widget.TextView) phone.find("allprice")).getText().toString());
		tapLater("next");
		assertEquals("库存为0，无法购买该商品！", phone.toast());
		phone.back();
		// Two backs leave the form and then the goods page before the next purchase.
		phone.back();

		buy("6");
		phone.tap("add");
		phone.tap("add");
		phone.tap("add");
		// The quantity starts at 1; two adds reach the stock of 3, and the third is refused.
		// 105.00 / 3 = 35.00 per item.
		assertEquals("库存已空,无法增加！", phone.toast());
		assertEquals("105.00元", ((android.widget.TextView) phone.find("allprice")).getText().toString());
		phone.type("numbers", "4");
		tapLater("next");
		// A typed quantity above stock passes the add button but is refused on submit.
		assertEquals("库存不足，请重新选择商品数量！", phone.toast());
		phone.type("numbers", "3");
		// Switches to pick-up, so the name and mobile number fields must be filled before
		// submitting.
		phone.tap("ziqu");
		phone.type("et_person", "王五");
		phone.type("et_phoness", "15000000000");
		tapLater("next");
		assertTrue(phone.top() instanceof ShopOrderContent);
		// the goods page still tells of 3 in stock, the server has none left
		phone.back();
		assertTrue(phone.top() instanceof ShopContent);
		tapLater("立即购买");
		phone.tap("ziqu");
		phone.type("et_person", "王五");
		phone.type("et_phoness", "15000000000");
		tapLater("next");
		// The server now has no stock for goods 6, so the submit fails and the form stays on top.
		assertEquals("订单提交失败，请稍后再试", phone.toast());
		assertTrue(phone.top() instanceof ShopSubmit);
	}
}
