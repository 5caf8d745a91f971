/*
 * Sends the shop's HTTP requests (goods lists, goods content, order count, regions, delivery
 * addresses, orders, order submission and payment results) and hands each parsed reply to the
 * caller's Handler as a Message. Each public method builds its URL through ApiClient, logs it and
 * passes RequestSender an anonymous ResponseListener together with an integer flag. On success the
 * listener reads the reply through json(), turns it into model objects and posts them under a
 * fixed `what` code. A body that is not a JSON object is routed to the listener's own onFailure,
 * which mostly calls fail() to toast an error. Several replies are first built in instance fields,
 * so they are shared by every call made on one instance.
 */
package com.eldero.android.product.components.independent.sale.shop.api;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.components.independent.sale.model.Detail;
import com.eldero.android.product.components.independent.sale.model.Goods;
import com.eldero.android.product.components.independent.sale.model.GoodsEntity;
import com.eldero.android.product.components.independent.sale.model.GoodsInfo;
import com.eldero.android.product.components.independent.sale.model.OrderDetail;
import com.eldero.android.product.components.independent.sale.model.OrderItem;
import com.eldero.android.product.components.independent.sale.model.Payment;
import com.eldero.android.product.components.independent.sale.model.PaymentInfo;
import com.eldero.android.product.components.independent.sale.model.ProductInfo;
import com.eldero.android.product.components.independent.sale.model.SaleOrderList;
import com.eldero.android.product.components.independent.sale.data.model.SaleFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shop requests for goods, addresses, orders and payment.
 * The response callbacks are native methods bound by fixHelper when each callback class is initialised.
 */
public class ShopOrderApi {
	/**
	 * Supplies both the string resources and the toast context for fail(), so it must stay valid
	 * until the last callback has run.
	 */
	private Activity activity;
	private ArrayList<SaleOrderList> kindList = new ArrayList<SaleOrderList>();
	private Goods goods;
	private ArrayList<Goods> goodsList;
	private GoodsInfo item;
	private ArrayList<GoodsInfo> itemList;
	private ProductInfo address;
	private ArrayList<ProductInfo> addressList;
	private OrderItem payment;
	private ArrayList<OrderItem> orderItems;
	private OrderDetail orderDetail;
	private Detail detail;
	private ArrayList<Detail> detailList;
	private Payment pay;
	private PaymentInfo order;
	private ArrayList<PaymentInfo> orderList;
	private ArrayList<String> pathList = new ArrayList<String>();
	private GoodsEntity content; 
	private String tag = "";
	private String shopId;
	private String provinceCode;
	private String cityCode;
	private String countyCode;
	private String receiverName;
	private String receiverPhone;
	private String detailAddress;
	private String postcode;
	public ShopOrderApi(Activity activity){
		this.activity = activity;
	}
	/**
	 * The caller must accept `what` 113 both with a SaleOrderList in obj and, after a failure,
	 * with obj left null.
	 */
	public void loadShopList(final Handler handler, final int pageNum,final int categoryId,final int sortBy,final int order){

		// A fixed 10 goes in the slot between order and pageNum, so the page size cannot be set by
		// callers.
		String classUrl = ApiClient.getInstance().getGoodsListUrl(categoryId, sortBy, order, 10, pageNum);
		Log.i("shoplog", "电商列表" + classUrl);
		Log.i("shoplog", "pagenum" + pageNum);
		RequestSender.send(classUrl,113,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{3635, 3636});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				// json() returns null for a body that does not parse as a JSON object, and this
				// sends such a reply down the same path as a network failure.
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				SaleOrderList list = new SaleOrderList();
				list.setFilter(new SaleFilter(json));
				// itemList, item and goodsList are fields, so a reply arriving later for another
				// call on this instance replaces what they hold.
				itemList = new ArrayList<GoodsInfo>();
				// Each entry of "sorts" becomes a GoodsInfo holding only its label and value
				// strings; optString gives "" for a missing key.
				JSONArray array = json.optJSONArray("sorts");
				for (int i = 0; i < array.length(); i++) {
					item = new GoodsInfo();
					item.setLabel(array.optJSONObject(i).optString("label"));
					item.setValue(array.optJSONObject(i).optString("value"));
					itemList.add(item);
				}
				list.setGoods(itemList);
				goodsList = new ArrayList<Goods>();
				array = json.optJSONArray("goods");
				for (int i = 0; i < array.length(); i++) {
					goodsList.add(new Goods(array.optJSONObject(i)));
				}
				list.setOrders(goodsList);
				// The filter, the sort options and the goods all travel in one SaleOrderList as
				// the message's obj.
				handler.obtainMessage(113, list).sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
				// A failed load toasts and still sends a bare 113, so the screen can end its
				// loading state; the other loaders send nothing on failure.
				handler.obtainMessage(113).sendToTarget();
			}
		});
	}
	public void loadContent(final Handler handler, String id){
		 // The field holds an empty GoodsEntity until a reply replaces it, and nothing clears it
		 // if the request fails.
		 content = new GoodsEntity();
		String classUrl = ApiClient.getInstance().getGoodsContentUrl(id);
		Log.i("shoplog", "正文地址" + classUrl);
		RequestSender.send(classUrl,125,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{3745, 3746});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				content = new GoodsEntity(json);
				handler.obtainMessage(125, content).sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				// Only a toast is shown here: no 125 message is sent, so the handler gets no
				// signal that this load failed.
				fail(data);
			}
		});
	}
	public void loadOrderCount(final Handler handler, String userId) {
		String classUrl = ApiClient.getInstance().getOrderCountUrl(userId);
		Log.i("shoplog", "订单数量" + classUrl);
		RequestSender.send(classUrl,112,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{4093, 4094});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				// The count travels in arg1 with arg2 fixed at 0; optInt yields 0 when "count" is
				// missing, so that case looks the same as no orders.
				handler.obtainMessage(112, json.optInt("count"), 0).sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}
	public void loadRegions(final Handler handler,int pageType, String parentCode) {
		final ArrayList<String> province = new ArrayList<String>();
		final ArrayList<String> city = new ArrayList<String>();
		final ArrayList<String> county = new ArrayList<String>();
		String classUrl = ApiClient.getInstance().getRegionsUrl(pageType, parentCode);
		Log.i("shoplog", "请求省市区县接口url===" + classUrl);
		RequestSender.send(classUrl,120,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{4057, 4058});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				// Each element of "regions" is wrapped as a Payment object. The reply code is
				// computed from pageType: pageType 2 gives 2 × 111 = 222.
				ArrayList<Payment> regions = new ArrayList<Payment>();
				JSONArray array = json.optJSONArray("regions");
				for (int i = 0; i < array.length(); i++) {
					regions.add(new Payment(array.optJSONObject(i)));
				}
				// 111 provinces, 222 cities, 333 districts
				handler.obtainMessage(111 * pageType, regions).sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}
	/**
	 * The reply is posted as `what` 444 however the server judges the save, so the caller has to
	 * inspect the "result" string to tell success from refusal.
	 */
	public void saveAddress(final Handler handler,String userId,String name,String phone,String province,String provincePos,String city,String cityPos,String district,String districtPos,String address,String postcode,String addressId,int isDefault) {
		String classUrl = ApiClient.getInstance().getSaveAddressUrl(userId, name, phone, province, provincePos, city, cityPos, district, districtPos, address, postcode, addressId, isDefault);
		Log.i("shoplog", "收货地址" + classUrl);
		RequestSender.send(classUrl,118,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{4685, 4686});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				// The strings go into the message's data Bundle rather than obj; missing keys
				// arrive as "".
				Message msg = handler.obtainMessage(444);
				msg.getData().putString("result", json.optString("result"));
				msg.getData().putString("message", json.optString("message"));
				msg.sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}
	public void setDefaultAddress(final Handler handler,String userId, String addressId) {
		String classUrl = ApiClient.getInstance().getDefaultAddressUrl(userId, addressId);
		Log.i("shoplog", "设为默认地址" + classUrl);
		RequestSender.send(classUrl,121,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{4611, 4612});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				// The body is not read here, so any reply the request layer counts as a success
				// yields 121.
				handler.sendEmptyMessage(121);
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}
	/**
	 * It uses the same flag and the same 121 reply as setDefaultAddress, so a handler that
	 * receives 121 cannot tell a deletion from a default change.
	 */
	public void deleteAddress(final Handler handler,String userId, String addressId) {
		String classUrl = ApiClient.getInstance().getDeleteAddressUrl(userId, addressId);
		Log.i("shoplog", "删除收货地址" + classUrl);
		RequestSender.send(classUrl,121,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{4581, 4582});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				handler.sendEmptyMessage(121);
			}
			@Override
			public void onFailure(Bundle data, int flag) {
				fail(data);
			}
		});
	}
	public void loadAddressList(final Handler handler,String userId) {
		// Only detailList is filled by the callback below and carried in the 119 message.
		addressList = new ArrayList <ProductInfo>();
		String classUrl = ApiClient.getInstance().getAddressListUrl(userId);
		Log.i("shoplog", "收货地址列表接口" + classUrl);
		RequestSender.send(classUrl,119,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{4563, 4564});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				// A new list is made for each reply, so earlier messages keep their own lists.
				detailList = new ArrayList<Detail>();
				JSONArray array = json.optJSONArray("addresses");
				for (int i = 0; i < array.length(); i++) {
					detailList.add(new Detail(array.optJSONObject(i)));
				}
				handler.obtainMessage(119, detailList).sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}
	public void loadOrderList(final Handler handler, String userId, String status, int pageNum, int pageSize){
		// The list is created before sending, and the callback appends to whatever this field
		// holds when the reply arrives. A second call made before the first reply replaces it, and
		// then both replies fill the newer list.
		orderItems = new ArrayList <OrderItem>();
		String classUrl = ApiClient.getInstance().getOrderListUrl(userId, status, pageNum, pageSize);
		Log.i("shoplog", "获取订单列表接口" + classUrl);
		RequestSender.send(classUrl,123,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{3570, 3571});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				// Each order object in "orders" becomes an OrderItem, appended in the order the
				// server sent them.
				JSONArray array = json.optJSONArray("orders");
				for (int i = 0; i < array.length(); i++) {
					orderItems.add(new OrderItem(array.optJSONObject(i)));
				}
				handler.obtainMessage(123, orderItems).sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}
	public void loadOrderDetail(final Handler handler, String userId, String orderId) {
		orderDetail = new OrderDetail();
		String classUrl = ApiClient.getInstance().getOrderDetailUrl(userId, orderId);
		Log.i("shoplog", "订单详情接口" + classUrl);
		// This reply uses `what` 123 just like loadOrderList, so one handler must tell the two
		// apart by the type of obj (OrderDetail or list).
		RequestSender.send(classUrl,123,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{3548, 3549});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				orderDetail = new OrderDetail(json);
				handler.obtainMessage(123, orderDetail).sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}

	/**
	 * The body is ignored: any reply the request layer counts as a success posts an empty 124
	 * message.
	 */
	public void deleteOrder(final Handler handler, String userId, String orderNo) {
		String classUrl = ApiClient.getInstance().getDeleteOrderUrl(userId, orderNo);
		Log.i("shoplog", "删除订单" + classUrl);
		RequestSender.send(classUrl,124,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{3961, 3962});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				handler.sendEmptyMessage(124);
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}
	/**
	 * The reply comes back as `what` 123 with a String order id, even though the request flag is
	 * 125.
	 */
	public void submitOrder(final Handler handler, String userId, String deliveryType, int quantity, int spuId, float price, String skuToken, String deliveryAddressId, String invoiceCode, String invoiceHead) {
		String classUrl = ApiClient.getInstance().getSubmitCheckUrl(userId, deliveryType, quantity, spuId, price, skuToken, deliveryAddressId, invoiceCode, invoiceHead);
		Log.i("shoplog", "提交判断接口" + classUrl);
		RequestSender.send(classUrl,125,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{3918, 3919});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				JSONObject json = json(data);
				if (json == null) {
					onFailure(data, flag);
					return;
				}
				// an empty order id: the order was refused
				handler.obtainMessage(123, json.optString("orderid")).sendToTarget();
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				// A failure posts "" rather than toasting, so the handler cannot tell it from a
				// refused order.
				handler.obtainMessage(123, "").sendToTarget();
			}
		});
	}
	/**
	 * Passes the payment outcome fields on to the server; any reply counted as a success posts an
	 * empty 127 message, and a failure only toasts.
	 */
	public void notifyPaymentCompleted(final Handler handler, String out_trade_no, String result, String trade_status) {
		String classUrl = ApiClient.getInstance().getPayResultUrl(out_trade_no, result, trade_status);
		Log.i("shoplog", "支付完成回调接口" + classUrl);
		RequestSender.send(classUrl,127,new ResponseListener(){
			static {
				fixHelper.fixfunc(new int[]{3815, 3816});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			@Override
			public void onSuccess(Bundle data,int flag) {
				handler.sendEmptyMessage(127);
			}
			@Override
			public void onFailure(Bundle data,int flag) {
				fail(data);
			}
		});
	}

	/** A reply's body as JSON; null when it is none. */
	private JSONObject json(Bundle data) {
		try {
			// The reply text is stored in the Bundle under AppConfig.RESULT; only a JSONException
			// is turned into null.
			return new JSONObject(data.getString(AppConfig.RESULT));
		} catch (JSONException e) {
			return null;
		}
	}

	/** Tells that a request failed: no network, or the server could not answer. */
	private void fail(Bundle data) {
		// The request layer marks a lost connection by putting AppConfig.BAD_NET as the result
		// text; any other failure gets the server-error message.
		boolean badNet = AppConfig.BAD_NET.equals(data.getString(AppConfig.RESULT));
		ToastHelper.getInstance().show(activity.getString(badNet ? R.string.bad_net : R.string.server_error), activity);
	}
}
