/*
 * Activity for entering a new delivery address or changing an existing one. onCreate lays out the
 * form, creates the handler and listeners, and requests the top region level. The handler fills
 * each spinner, and each spinner's listener requests the level below, so province, city and
 * district load in turn. Edit mode comes from the intent and pins each spinner to the place's
 * stored positions until the districts arrive; after that the user's choices are used. The
 * package-private fields are state that the handler and listener classes read and write directly.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.sale.control.list.OrderAdapter;
import com.eldero.android.product.components.independent.sale.model.Detail;
import com.eldero.android.product.components.independent.sale.model.Payment;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;

import java.util.ArrayList;

/**
 * 新增收货信息以及更新
 */
public class ShopAddPlace extends BaseActivity {
	OrderAdapter provinceAdapter;
	OrderAdapter cityAdapter;
	OrderAdapter districtAdapter;
	String result,message ;// 结果
	/**
	 * Preferences file "sale", which holds the default-address keys written after a successful
	 * save.
	 */
	SharedPreferences prefs;
	/**
	 * Lists from the latest answers. The spinner listeners and the handler index into them by
	 * position.
	 */
	ArrayList<Payment> provinceList;
	ArrayList<Payment> cityList;
	ArrayList<Payment> districtList;
	Handler handler;
	ShopOrderApi saleApi;
	Spinner provinceSpinner,citySpinner,districtSpinner;
	String province;
	String city;
	String district;
	/**
	 * Stored row for each level. readIntentExtras replaces these in edit mode; otherwise each
	 * listener sets its own to the chosen row. All three are sent with the save as strings.
	 */
	int provincePos = 9;// 省份pos
	int cityPos = 10;// 城市pos
	int districtPos = 1;//区县Pos

    private Button submitButton;
	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;
	EditText postcodeEdit;
	/**
	 * Copied from the text fields on each submit and reused by the handler when it stores the
	 * default address.
	 */
	String contactName;
	String contactPhone;
	String address;
	String postcode;
    private TextView titleText;
    private RelativeLayout topLayout;

    private UserInfoEntity userInfo;
	/**
	 * The place being changed. It supplies the form text, the stored positions, and the id and
	 * default flag for the update save.
	 */
	Detail placeInfo;
	String action;
	/**
	 * Caller tag. When it is the empty string, a saved new address becomes the stored default.
	 */
	String from;
	String userId;

	/**
	 * True while an edited place's regions are being restored. The district answer sets it to
	 * false.
	 */
	boolean isEditMode = false;  // 是否编辑模式

	// 以下 native 方法由 fixHelper 注册实现
	static {
		fixHelper.fixfunc(new int[]{1701, 1702, 1703, 1704});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/** The form's views; an address being changed fills them in. */
	private void findViews() {
		topLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		findViewById(R.id.top_arrow_back_img).setVisibility(View.VISIBLE);
		titleText.setText(R.string.sale_places);
		provinceSpinner = (Spinner) findViewById(R.id.sale_province);
		citySpinner = (Spinner) findViewById(R.id.sale_city);
		districtSpinner = (Spinner) findViewById(R.id.sale_district);
		nameEdit = (EditText) findViewById(R.id.sale_name);
		phoneEdit = (EditText) findViewById(R.id.sale_phone);
		addressEdit = (EditText) findViewById(R.id.sale_address);
		postcodeEdit = (EditText) findViewById(R.id.sale_postcode);
		submitButton = (Button) findViewById(R.id.sale_save);
		// The fields are filled only if readIntentExtras has already set edit mode and placeInfo.
		if (isEditMode) {
			nameEdit.setText(placeInfo.getName());
			phoneEdit.setText(placeInfo.getPhone());
			addressEdit.setText(placeInfo.getAddress());
			postcodeEdit.setText(placeInfo.getPostcode());
		}
	}

	@SuppressLint("HandlerLeak")
	private void setupHandlerAndListeners() {
		// Created before any request, because it is passed to every loadRegions and saveAddress
		// call.
		handler = new ShopAddPlace$1(this);
		saleApi = new ShopOrderApi(this);
		prefs = getSharedPreferences("sale", MODE_PRIVATE);
		// Expects a stored user, since getUserId is called on the result with no null check.
		userInfo = new UserInfoLoader(this, null).getUserInfo();
		userId = userInfo.getUserId();
		// The listeners are attached before any list arrives, so the selection set on each new
		// adapter reaches them.
		provinceSpinner.setOnItemSelectedListener(new ShopAddPlace$2(this));
		citySpinner.setOnItemSelectedListener(new ShopAddPlace$3(this));
		districtSpinner.setOnItemSelectedListener(new ShopAddPlace$4(this));
		topLayout.setOnClickListener(new ShopAddPlace$5(this));
		submitButton.setOnClickListener(new ShopAddPlace$6(this));
	}

	/** action "longupdateplace" changes the address shopplaceentity, at its saved region positions. */
	@Override
	public void readIntentExtras() {
		Intent intent = getIntent();
		action = intent.getStringExtra("action");
		from = intent.getStringExtra("from");
		placeInfo = (Detail) intent.getSerializableExtra("shopplaceentity");
		// Any other action, including a missing one, means a new address.
		isEditMode = "longupdateplace".equals(action);
		if (isEditMode) {
			// placeInfo must be present in this mode, and its positions must be integer strings or
			// parseInt throws.
			provincePos = Integer.parseInt(placeInfo.getProvincePos());
			cityPos = Integer.parseInt(placeInfo.getCityPos());
			districtPos = Integer.parseInt(placeInfo.getDistrictPos());
		}
	}

	/** The provinces are read first; each choice then reads the next level. */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Order matters here. The views must exist before listeners are attached, and the handler
		// and saleApi must exist before the first request.
		setContentView(R.layout.sale_add_place);
		findViews();
		setupHandlerAndListeners();
		saleApi.loadRegions(handler, 1, "0");
	}
}
