/*
 * Shows one goods item and lets the user dial the seller, open ShopWebView with tuwenUrl and
 * content, or go on to ordering. onCreate sizes the picture, wires the controls and starts loading
 * the item named by the "gid" extra. The handler keeps the item, and showGoods fills the views and
 * only then enables pay. Paying without a stored user opens a login screen chosen by the stored
 * login type and sets pendingSubmit. onResume reloads the user each time and, once one exists,
 * opens ShopSubmit and clears the flag.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.components.base.user.activity.UserCommonLogin;
import com.eldero.android.product.components.base.user.activity.UserGroupLogin;
import com.eldero.android.product.components.base.user.activity.UserPhoneLogin;
import com.eldero.android.product.components.base.user.activity.UserSocialLogin;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.sale.model.GoodsEntity;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 网上商品详情
 */
public class ShopContent extends BaseActivity {
	/**
	 * Width-to-height ratio of the picture, used only as the quotient 9/16.
	 */
	private static final int IMAGE_WIDTH = 16;
	private static final int IMAGE_HEIGHT = 9;
	/**
	 * Public and static. It is set in initListeners from the "config_info" file.
	 */
	public static SharedPreferences configPrefs;
	private RelativeLayout backLayout;
    private ImageView goodsImage;
    private TextView titleText;
    private TextView subtitleText;
    private Button phoneButton;
    private TextView peopleText;
    private TextView sellerNameText;
    private TextView placeText;  // 地址
    private TextView phonesText;
    private TextView inventoryText;//库存
    private TextView inventoryNumText;
    private TextView oldPriceText;
    private TextView priceText; // 价格
    private TextView tuwenText;
    private TextView payText; // 立即支付
	private Handler dataHandler;
	private UserInfoEntity userInfo;
	private String loginType;
	/**
	 * These stay empty until the item arrives, so a dial tap before then does nothing and the
	 * detail screen gets empty values.
	 */
	private String phone = "", tuwenUrl = "", content = "";
	private GoodsEntity goods;
	private String goodsId;
	private String userId = "";
    private ShopOrderApi saleApi;
    /**
     * Set when pay had to open a login screen. onResume consumes it once a user exists.
     */
    private boolean pendingSubmit = false;
    private int imageWidth, imageHeight;

    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.sale_content);
		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {
		// Reloaded on every resume, so a login finished on another screen is seen here.
		userInfo = new UserInfoLoader(this, null).getUserInfo();
		if (userInfo!=null) {
			userId = userInfo.getUserId();
			// Opens the order screen with the same extras as the pay click, then clears the flag
			// so later resumes do not open it again.
			if (pendingSubmit) {
				Intent intent = new Intent(ShopContent.this,ShopSubmit.class);
				intent.putExtra("from", "shopcontent");
				intent.putExtra("entity", goods);
				intent.putExtra("gid", goodsId);
				intent.putExtra("userid", userId);
				startActivity(intent);
				pendingSubmit = false;
			}
		}
		super.onResume();
	}

	private void initViews(){
        backLayout = (RelativeLayout) findViewById(R.id.back);
        goodsImage = (ImageView) findViewById(R.id.img);
        // Must run before the layout params below, because they read imageWidth and imageHeight.
        initScreenSize();
        RelativeLayout.LayoutParams goodsImageParams = new RelativeLayout.LayoutParams(imageWidth,imageHeight);//改变显示图片的长度 高度
        goodsImage.setLayoutParams(goodsImageParams);
        titleText = (TextView) findViewById(R.id.title);
        subtitleText = (TextView) findViewById(R.id.subtext);
        phoneButton = (Button) findViewById(R.id.btn_phone);
        peopleText = (TextView) findViewById(R.id.text_people);
        placeText = (TextView) findViewById(R.id.place);
        phonesText = (TextView) findViewById(R.id.phones);
        tuwenText = (TextView) findViewById(R.id.tuwen);
        priceText = (TextView) findViewById(R.id.prices);
        sellerNameText = (TextView) findViewById(R.id.sellsername);
        inventoryText = (TextView) findViewById(R.id.inventory);
        inventoryNumText = (TextView) findViewById(R.id.inventory_num);
        oldPriceText = (TextView) findViewById(R.id.oldprice);
        payText = (TextView) findViewById(R.id.btn_pay);

        // Disabled until showGoods has an item, since only showGoods enables it.
        payText.setEnabled(false);
        Log.i("fpp123", "0000000000");

    }

	@SuppressLint("HandlerLeak")
	private void initListeners() {
        configPrefs = getSharedPreferences("config_info", MODE_PRIVATE);
		// With no stored login type it uses "4", which picks UserGroupLogin.
		loginType = configPrefs.getString("login_type", "4");  // 登录类型
		// Created on the main thread, so showGoods runs there. Every message is taken as the
		// loaded item.
		dataHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				goods = (GoodsEntity) msg.obj;
				showGoods(goods);
			}
		};
		goodsId = getIntent().getStringExtra("gid");  // 商品id
		saleApi = new ShopOrderApi(this);
		// The request needs dataHandler, which is why the handler is created first.
		saleApi.loadContent(dataHandler, goodsId);  // 加载商品详情

		backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 点击按钮后拨打电话
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View arg0) {
				// A blank number is skipped. ACTION_DIAL opens the dialer with the number rather
				// than placing the call.
				if (phone.trim().length() != 0) {
					Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:"+ phone));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		});
        tuwenText.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View view) {
				Intent intent = new Intent(ShopContent.this, ShopWebView.class);
				intent.putExtra("tuwenurl", tuwenUrl);
				intent.putExtra("content", content);
				intent.putExtra("gid", goodsId);
				startActivity(intent);
			}
		});
        payText.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View view) {
				if (AppUtils.isFastClick()) {
					return;
				}
				Intent intent = null;
				// With no user, the login screen opens first and pendingSubmit lets onResume open
				// the order screen afterwards.
				if (userInfo == null) {
					if ("2".equals(loginType)) {
						intent = new Intent(ShopContent.this, UserCommonLogin.class);
					} else if ("1".equals(loginType)) {
						intent = new Intent(ShopContent.this, UserPhoneLogin.class);
					} else if ("3".equals(loginType)) {
						intent = new Intent(ShopContent.this, UserSocialLogin.class);
					} else if ("4".equals(loginType)) {
						intent = new Intent(ShopContent.this, UserGroupLogin.class);
					}
					pendingSubmit = true;
				} else {
					intent = new Intent(ShopContent.this, ShopSubmit.class);
				}
				// The login screen receives the same item extras as the order screen.
				intent.putExtra("from", "shopcontent");
				intent.putExtra("entity", goods);
				intent.putExtra("gid", goodsId);
				intent.putExtra("userid", userId);
				startActivity(intent);

			}
		});
	}

	private void initScreenSize() {   // 根据屏幕宽高  重新设置图片的宽高
		 DisplayMetrics dm = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm);
		 int screenHeight = dm.heightPixels;
		 int screenWidth = dm.widthPixels;
		 imageWidth = screenWidth;
		 // The width is the full screen width, and the height uses integer division. A 1080-pixel
		 // screen gives 1080 * 9 / 16 = 607.
		 imageHeight = imageWidth * IMAGE_HEIGHT / IMAGE_WIDTH;  // 16:9
	}
	
	private void loadImage(ImageView view,String path,String headline) {
		ImageLoadHelper.loadImage(path, view, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				super.onLoadingComplete(arg0, arg1, arg2);
				((ImageView) arg1).setImageBitmap(arg2);
			}
		});
	}

    private void showGoods(GoodsEntity entity) {
		// The picture is drawn when the loader reports completion, so the text below is filled
		// before it appears.
		loadImage(goodsImage, entity.getImageUrl(), "");  // 加载商品图片
		titleText.setText(entity.getTitle());
		// An empty subtitle shows a placeholder instead of a blank line.
		if ("".equals(entity.getSubtext())) {
			subtitleText.setText("暂无");
		} else {
			subtitleText.setText(entity.getSubtext());
		}
		peopleText.setText("已售  " + entity.getSoldCount());  // 已售数量
		placeText.setText(entity.getPlace());
		// Kept for the dial button, and the same number is shown as text.
		phone = entity.getPhone();
		phonesText.setText(entity.getPhone());
		sellerNameText.setText(entity.getSellerName());

		String score = entity.getPrice();   // 价格
        // Old price only: it becomes the main price and the old-price line is hidden. With both
        // prices, both are shown; with no old price, the price alone.
        if(entity.getOldPrice() == null || "".equals(entity.getOldPrice())){ // 如果没有原价字段，
            oldPriceText.setVisibility(View.GONE); // 原价消失
            priceText.setText("¥"+score); // 现价
        }else{
            if(score == null || "".equals(score)){  // 现价没有
                oldPriceText.setVisibility(View.GONE); // 原价消失
                priceText.setText("￥"+entity.getOldPrice());
            }else{
                oldPriceText.setVisibility(View.VISIBLE);
                priceText.setText("¥"+score); // 现价
                oldPriceText.setText("￥"+entity.getOldPrice()); // 原价
            }
        }

		tuwenUrl = entity.getTuwenUrl();  //图文详情链接
        content = entity.getContent();  // 商品描述

        // The stock line is shown unless the value is the empty string.
        if(!"".equals(entity.getInventory())){ // 如果库存不为空
            inventoryText.setVisibility(View.VISIBLE);
            inventoryNumText.setVisibility(View.VISIBLE);
            inventoryNumText.setText(entity.getInventory());
        }else{
            inventoryText.setVisibility(View.GONE);
            inventoryNumText.setVisibility(View.GONE);
        }

		// Pay becomes usable only now that goods is set.
		payText.setEnabled(true);

	}
}
