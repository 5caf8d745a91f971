/*
 * Shows one order. onResume asks ShopOrderApi for the detail of the orderid extra, and the answer
 * comes back through the base activity's handler as message 123. handleMessage stores that
 * OrderDetail, fills every text view from it and decides whether the pay button shows. The pay
 * button reads the stored order, so it depends on a detail having arrived first. Since the request
 * is sent on each resume, the fields are rewritten every time the screen comes back into view.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.sale.alipay.MyAliPayUtil;
import com.eldero.android.product.components.independent.sale.model.OrderDetail;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 订单详情: the order (extra orderid) with its delivery and pay status; an unpaid order can be
 * paid from here. Read again on every return, so a payment made meanwhile shows.
 */
@ContentView(R.layout.sale_order_content)
public class ShopOrderContent extends BaseActivity {
	@ViewInject(R.id.top_title_txt)
	private TextView titleText;
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backImg;
	@ViewInject(R.id.sale_order_title)
	private TextView goodsText;
	@ViewInject(R.id.sale_order_numbers)
	private TextView numbersText;
	@ViewInject(R.id.sale_order_prices)
	private TextView pricesText;
	@ViewInject(R.id.sale_order_time)
	private TextView timeText;
	@ViewInject(R.id.sale_order_status)
	private TextView statusText;
	@ViewInject(R.id.sale_order_delivery)
	private TextView deliveryText;
	@ViewInject(R.id.sale_order_receiver)
	private TextView receiverText;
	@ViewInject(R.id.sale_order_place)
	private TextView placeText;
	@ViewInject(R.id.sale_order_pay)
	private Button payButton;

	private OrderDetail order;

	@Override
	public void initView() {
		titleText.setText(R.string.sale_order);
		backImg.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user id is fetched again on each resume and sent along with the order id.
		String userId = new UserInfoLoader(this, null).getUserInfo().getUserId();
		new ShopOrderApi(this).loadOrderDetail(handler, userId, getIntent().getStringExtra("orderid"));
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages other than 123 are ignored here; for 123 the detail arrives in msg.obj.
		if (msg.what != 123) {
			return;
		}
		order = (OrderDetail) msg.obj;
		goodsText.setText(order.getTitle());
		numbersText.setText(order.getNumbers());
		pricesText.setText(order.getAllPrices() + "元");
		// The order time arrives as a numeric string and is parsed to a long for formatting; a
		// value that is not a number throws NumberFormatException here.
		timeText.setText(RequestLoader.formatTime(Long.parseLong(order.getTime())));
		// Only pay status "1" counts as paid, which hides the pay button. Any other value shows
		// the button and the unpaid text.
		boolean paid = "1".equals(order.getPayStatus());
		statusText.setText(paid ? R.string.sale_paid : R.string.sale_unpaid);
		payButton.setVisibility(paid ? View.GONE : View.VISIBLE);
		// Delivery type "1" shows the express text; any other value shows pickup.
		deliveryText.setText("1".equals(order.getDeliveryType()) ? R.string.sale_express : R.string.sale_pickup);
		receiverText.setText(order.getName() + "  " + order.getPhone());
		placeText.setText(order.getPlace());
	}

	@OnClick(R.id.sale_order_pay)
	private void pay(View view) {
		// The pay screen gets the id, title and total of the most recently loaded detail.
		Intent intent = new Intent(this, MyAliPayUtil.class);
		intent.putExtra("orderid", order.getId());
		intent.putExtra("title", order.getTitle());
		intent.putExtra("allprices", order.getAllPrices());
		startActivity(intent);
	}

	@OnClick(R.id.top_back_rl)
	private void back(View view) {
		finish();
	}
}
