/*
 * Order form for one goods item: the item, its stock and ids come from the launching intent, and
 * the saved default delivery address comes from the "sale" preferences. The screen shows unit and
 * total price, keeps the quantity within stock, lets the user choose express or pickup and submits
 * through ShopOrderApi. onCreate runs readIntentExtras, initViews and initForm in that order, and
 * onResume repeats readIntentExtras and initForm, so the handler and listeners are rebuilt each
 * time. A reply with what 123 carries the new order id and opens ShopOrderContent. An address
 * picked in ShopPlacemanage returns through onActivityResult and sets resumed so the default
 * address no longer replaces it.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;
import com.eldero.android.product.components.independent.sale.model.Detail;
import com.eldero.android.product.components.independent.sale.model.GoodsEntity;

import java.text.DecimalFormat;

public class ShopSubmit extends BaseActivity {

    /**
     * Price of one item, parsed from the sale price text (or the list price) with the "元" suffix
     * removed.
     */
    private float unitPrice;
    /**
     * Always recomputed as unitPrice times quantity by initForm, the plus and minus buttons and
     * the quantity text watcher, and sent with the order as is.
     */
    private float totalPrice;
    private RelativeLayout backLayout;
    private Button nextButton;
    private TextView titleView;
    private TextView priceView;
    private EditText numberEdit;
    private TextView totalPriceView;
    private Button reduceButton;
    private Button addButton;
    private TextView shippingView;
    private Button expressButton;
    private Button pickupButton;
    private LinearLayout expressLayout;
    private LinearLayout pickupLayout;
    private RelativeLayout expressAddressLayout;
    private RelativeLayout pickupAddressLayout;
    private EditText personEdit;
    private EditText phoneEdit;
    private TextView pickupPlaceView;

    private TextView nameView;
    private TextView phoneView;
    private TextView placeView;
    private TextView changePlaceView;

    private String priceText;

    private Handler handler;
    private String userId;
    private String orderId;

    private GoodsEntity goodsEntity;

    private Detail shopPlace;

    private UserInfoEntity userInfo;

    /**
     * Not read or written anywhere in this class.
     */
    private boolean isSubmitting = false;
    /**
     * Starts at 1; initViews forces it to 0 when stock is 0, and afterwards it follows numberEdit
     * through the buttons and the text watcher, where an empty field gives 0.
     */
    private int quantity = 1;
    private String goodsId;

    private String from;
    private DecimalFormat priceFormat;
    /**
     * True means the express address block is in use; pickup mode, or a delivery mode of "2", sets
     * it false.
     */
    private boolean isExpressDelivery = true;

    private ShopOrderApi orderService;

    private RelativeLayout addressInfoLayout;
    private RelativeLayout addressEmptyLayout;
    private SharedPreferences preferences;
    private String defaultName;
    private String defaultPhone;
    private String defaultPlace;
    /**
     * The initial value is always replaced in readIntentExtras, which runs before initForm reads
     * it, by the stored postcode or an empty string.
     */
    private String defaultPostcode = "000000";
    /**
     * Postcode sent with an express order: the default one from preferences, or the one from an
     * address picked in ShopPlacemanage.
     */
    private String postcode;
    /**
     * 1 for express and 2 for pickup, set just before each submitOrder call.
     */
    private int deliveryType;
    /**
     * Set only after an address comes back from ShopPlacemanage; onActivityResult runs before
     * onResume, so the initForm that follows sees it and keeps the picked address.
     */
    private boolean resumed = false;

    /* 库存数量 */
    private int stock = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_submit);

        // Must run before initViews and initForm, which read stock, goodsEntity and the default
        // address fields.
        readIntentExtras();

        initViews();
        initForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the intent resets stock and the default address; because initForm runs again,
        // a new handler and a new set of listeners are attached.
        readIntentExtras();
        initForm();
    }

    // 初始化布局控件
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back);
        nextButton = (Button) findViewById(R.id.next);
        titleView = (TextView) findViewById(R.id.title);
        priceView = (TextView) findViewById(R.id.price);
        numberEdit = (EditText) findViewById(R.id.numbers);
        // With nothing in stock the field shows 0 instead of the default quantity of 1.
        if (stock == 0) {
            quantity = 0;
            numberEdit.setText("0");
        } else {
            numberEdit.setText(String.valueOf(quantity));
        }

        totalPriceView = (TextView) findViewById(R.id.allprice);
        reduceButton = (Button) findViewById(R.id.reduce);
        addButton = (Button) findViewById(R.id.add);
        shippingView = (TextView) findViewById(R.id.t6);

        expressButton = (Button) findViewById(R.id.kuaidi);
        pickupButton = (Button) findViewById(R.id.ziqu);

        expressLayout = (LinearLayout) findViewById(R.id.l_kuaidi);
        pickupLayout = (LinearLayout) findViewById(R.id.l_ziqu);
        expressAddressLayout = (RelativeLayout) findViewById(R.id.r_kuaidi);
        nameView = (TextView) findViewById(R.id.name);
        phoneView = (TextView) findViewById(R.id.phone);
        placeView = (TextView) findViewById(R.id.place);
        changePlaceView = (TextView) findViewById(R.id.txt_changeplace);
        addressInfoLayout = (RelativeLayout) findViewById(R.id.r_r_kuaidi);
        addressEmptyLayout = (RelativeLayout) findViewById(R.id.r_r_tishi);

        pickupAddressLayout = (RelativeLayout) findViewById(R.id.r_ziqu);
        personEdit = (EditText) findViewById(R.id.et_person);
        phoneEdit = (EditText) findViewById(R.id.et_phoness);
        pickupPlaceView = (TextView) findViewById(R.id.ziqu_place);
    }

    @SuppressLint("HandlerLeak")
    private void initForm() {
        // Each initForm call creates a new handler, and the next submitOrder call is given that
        // one. A message with what 123 carries the order id as a String: a non-blank id opens the
        // order details and closes this screen, while a blank id such as "  " only shows the
        // failure toast.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 123) {
                    orderId = (String) msg.obj;
                    if (!"".equals(orderId.trim())) {
                        Toast.makeText(ShopSubmit.this,
                                R.string.shop_tishi4, Toast.LENGTH_SHORT)
                                .show();
                        Intent intent = new Intent();
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("from", "ShopSubmit");
                        intent.setClass(ShopSubmit.this,
                                ShopOrderContent.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ShopSubmit.this,
                                R.string.shop_tishi5, Toast.LENGTH_SHORT)
                                .show();
                    }

                }
                super.handleMessage(msg);
            }
        };
        orderService = new ShopOrderApi(this);
        priceFormat = new DecimalFormat("#,##0.00");

        // The stored user id, when user info exists, replaces the "userid" extra read in
        // readIntentExtras; otherwise the extra is kept.
        userInfo = new UserInfoLoader(this, null).getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }

        if ("shopcontent".equals(from)) {
            // Coming from the goods detail screen with a stock below 1, the plus button is shown
            // in its checked state from the start.
            if (1 > Integer.parseInt(goodsEntity.getStock())) {
                addButton.setBackgroundResource(R.drawable.sale_add_check);
            }
        }

        titleView.setText(goodsEntity.getTitle());
        // 自取地址
        pickupPlaceView.setText(goodsEntity.getPickupPlace());
        // 商品价格
        priceText = goodsEntity.getSalePrice();
        // A null or empty sale price falls back to the list price.
        if (priceText == null || "".equals(priceText)) {
            priceText = goodsEntity.getPrice();
        }
        // Example: "12.50元" parses to 12.5, and with quantity 3 the total 37.5 is shown as
        // "37.50元"; the "#,##0.00" format shows 1234.5 as "1,234.50". Text that is not a number
        // after the "元" is removed makes parseFloat throw NumberFormatException.
        unitPrice = Float.parseFloat(priceText.replace("元", ""));
        totalPrice = unitPrice * quantity;
        totalPriceView.setText(priceFormat.format(totalPrice) + "元");
        priceView.setText(priceText+"元");

        // 0：两个都可以 1：快递 2：自取
        if ("0".equals(goodsEntity.getDeliveryMode())) {
            expressButton.setEnabled(true);
            pickupButton.setEnabled(true);
        } else if ("1".equals(goodsEntity.getDeliveryMode())) {
            expressButton.setBackgroundResource(R.drawable.sale_kuaidi);
            pickupButton.setBackgroundResource(R.drawable.sale_ziqu3);
            expressButton.setEnabled(true);
            pickupButton.setEnabled(false);
            expressAddressLayout.setVisibility(View.VISIBLE);
            pickupAddressLayout.setVisibility(View.GONE);
        } else if ("2".equals(goodsEntity.getDeliveryMode())) {
            expressButton.setBackgroundResource(R.drawable.sale_kuaidi3);
            pickupButton.setBackgroundResource(R.drawable.sale_ziqu);
            expressButton.setEnabled(false);
            pickupButton.setEnabled(true);
            expressAddressLayout.setVisibility(View.GONE);
            pickupAddressLayout.setVisibility(View.VISIBLE);
            isExpressDelivery = false;
        }

        // Once an address has been picked, the default address is not written over it again.
        if (resumed) {
            Log.i("fpp123", "isreume");
        } else {
            Log.i("fpp123", "isnotreume+sharep_name" + defaultName);
            // An empty saved name shows the empty-address prompt, which opens the address picker
            // when tapped; otherwise the saved name, phone, place and postcode fill the express
            // block.
            if ("".equals(defaultName)) {
                addressInfoLayout.setVisibility(View.GONE);
                addressEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                addressInfoLayout.setVisibility(View.VISIBLE);
                addressEmptyLayout.setVisibility(View.GONE);
                nameView.setText(defaultName);
                phoneView.setText(defaultPhone);
                placeView.setText(defaultPlace);
                postcode = defaultPostcode;
            }
        }

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that AppUtils.isFastClick reports as too quick is ignored, so repeated
                // taps do not send duplicate orders.
                if (AppUtils.isFastClick()) {
                    return;
                }
                // Checks run in this order: stock is 0, quantity field is empty, quantity is below
                // 1, quantity exceeds stock, then the fields of the chosen delivery mode. Example:
                // with stock 5 an entry of "6" only shows the low-stock toast.
                if (stock == 0) {
                    Toast.makeText(getApplicationContext(), "库存为0，无法购买该商品！",
                            Toast.LENGTH_LONG).show();
                } else if ((numberEdit.getText().toString() != null)
                        && !"".equals(numberEdit.getText().toString())) {
                    if (Integer.parseInt((numberEdit.getText().toString())) < 1) {
                        Toast.makeText(getApplicationContext(), "商品数量不能为0！",
                                Toast.LENGTH_LONG).show();
                    } else if (Integer.parseInt((numberEdit.getText().toString())) > stock) {
                        Toast.makeText(getApplicationContext(),
                                "库存不足，请重新选择商品数量！", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // Integer.parseInt throws NumberFormatException if the field holds text
                        // that is not a whole number.
                        quantity = Integer.parseInt((numberEdit.getText()
                                .toString()));
                        if (isExpressDelivery) {
                            deliveryType = 1;
                            String name = nameView.getText().toString();
                            String phone = phoneView.getText().toString();
                            String place = placeView.getText().toString();
                            // The concatenation is empty only when name, phone and place are all
                            // empty, so the order is sent if any one of them has text.
                            String s1 = name + phone + place;
                            if (s1 != null && !"".equals(s1)) {
                                Log.i("fpp123","sharep_postcode"+defaultPostcode);
                                orderService.submitOrder(handler, userId,
                                        goodsId, deliveryType, quantity,
                                        totalPrice, name, phone, place, postcode);
                            } else {
                                Toast.makeText(getApplicationContext(), "请选择收货地址",
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            deliveryType = 2;
                            String place = pickupPlaceView.getText().toString();
                            String name = personEdit.getText().toString();
                            String phone = phoneEdit.getText().toString();
                            // 号码前两位，号码过短时为空
                            String regexNum = phone.length() >= 2
                                    ? (String) phone.subSequence(0, 2) : "";
                            if (name != null && !"".equals(name)) {
                                if (phone != null && !"".equals(phone)) {
                                    if (phone.length() != 11) {
                                        Toast.makeText(
                                                getApplicationContext(),
                                                getString(R.string.shop_tishi_phone11),
                                                Toast.LENGTH_LONG).show();
                                    } else if (!regexNum.matches("1[3-9]")) {
                                        Toast.makeText(
                                                getApplicationContext(),
                                                getString(R.string.user_phone_error),
                                                Toast.LENGTH_LONG).show();
                                    } else {
                                        // Pickup orders send the trimmed pickup place and an empty
                                        // postcode.
                                        orderService.submitOrder(handler, userId,
                                                goodsId, deliveryType, quantity,
                                                totalPrice, name, phone,
                                                place.trim(),"");
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(),
                                            "请输入取货人手机号！", Toast.LENGTH_LONG)
                                            .show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "请输入取货人姓名！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "商品数量不能为空！",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never goes below 1; with quantity 0 (no stock) the minus button does nothing.
                if (quantity > 1) {
                    quantity--;
                    numberEdit.setText(String.valueOf(quantity));
                    totalPrice = unitPrice * quantity;
                    totalPriceView.setText(priceFormat.format(totalPrice) + "元");
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at stock; at the limit the button switches to its checked drawable.
                // Example: stock 2 and quantity 2 shows the toast and does not change the count.
                if (quantity < stock) {
                    quantity++;
                    numberEdit.setText(String.valueOf(quantity));
                    totalPrice = unitPrice * quantity;
                    totalPriceView.setText(priceFormat.format(totalPrice) + "元");
                } else {
                    Toast.makeText(getApplicationContext(), "库存已空,无法增加！",
                            Toast.LENGTH_SHORT).show();
                    addButton.setBackgroundResource(R.drawable.sale_add_check);
                }
            }
        });

        numberEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typed text and also for the setText calls from the plus and minus
                // buttons. Empty text sets quantity to 0 and the total to "0.00元", and text that
                // is not a whole number makes parseInt throw.
                if ((numberEdit.getText().toString() != null)
                        && !"".equals(numberEdit.getText().toString())) {
                    quantity = Integer.parseInt((numberEdit.getText()
                            .toString()));
                } else {
                    quantity = 0;
                }
                totalPrice = unitPrice * quantity;
                totalPriceView.setText(priceFormat.format(totalPrice) + "元");
            }
        });

        // These handlers do not check the delivery mode; for a mode limited to one option the
        // other button has already been disabled in initForm.
        expressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressButton.setBackgroundResource(R.drawable.sale_kuaidi);
                pickupButton.setBackgroundResource(R.drawable.sale_ziqu2);
                expressAddressLayout.setVisibility(View.VISIBLE);

                pickupAddressLayout.setVisibility(View.GONE);
                isExpressDelivery = true;
            }
        });

        pickupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressButton.setBackgroundResource(R.drawable.sale_kuaidi2);
                pickupButton.setBackgroundResource(R.drawable.sale_ziqu);
                expressAddressLayout.setVisibility(View.GONE);

                pickupAddressLayout.setVisibility(View.VISIBLE);
                isExpressDelivery = false;
            }
        });

        // The empty-address prompt and the change link both start ShopPlacemanage with request
        // code 1122, and onActivityResult looks for that same code.
        addressEmptyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("from", "shopsubmit");
                intent.setClass(ShopSubmit.this, ShopPlacemanage.class);
                startActivityForResult(intent, 1122);
            }
        });

        changePlaceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("from", "shopsubmit");
                intent.setClass(ShopSubmit.this, ShopPlacemanage.class);
                startActivityForResult(intent, 1122);
            }
        });
    }

    @Override
    public void readIntentExtras() {
        Intent intent = this.getIntent();

        from = intent.getStringExtra("from");

        goodsEntity = (GoodsEntity) intent.getSerializableExtra("entity");
        stock = Integer.parseInt(goodsEntity.getStock());
        goodsId = intent.getStringExtra("gid");
        userId = intent.getStringExtra("userid");
        preferences = getSharedPreferences("sale", Context.MODE_PRIVATE);
        defaultName = preferences.getString("defaultname", "");
        defaultPhone = preferences.getString("defaultphones", "");
        defaultPlace = preferences.getString("defaultplace", "");
        defaultPostcode = preferences.getString("defaultpostcode", "");
        Log.i("fpp123", "sharep_namesubmit" + defaultName + "1" + defaultPhone
                + "2" + defaultPlace + "3" + defaultPostcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {

            shopPlace = (Detail) data.getExtras().getSerializable(
                    "shopplaceentity");

            addressInfoLayout.setVisibility(View.VISIBLE);
            addressEmptyLayout.setVisibility(View.GONE);
            nameView.setText(shopPlace.getName().toString());
            phoneView.setText(shopPlace.getPhone().toString());
            placeView.setText(shopPlace.getPlace().toString());
            postcode = shopPlace.getPostcode().toString();
            Log.i("fpp123", "isreume postcode" + postcode);
            resumed = true;
        }

    }
}
