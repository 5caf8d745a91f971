package com.eldero.android.product.components.independent.sale.control.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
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
	SharedPreferences prefs;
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
	 * Default list indexes used in edit mode until a spinner selection overwrites them. The
	 * handlers call get() with them, so each loaded list must have more entries than its index
	 * (for example, more than 9 provinces).
	 */
	int provincePos = 9;// 省份pos
	int cityPos = 10;// 城市pos
	int districtPos = 1;//区县Pos

    private Button submitButton;
	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;
	EditText postcodeEdit;
	String contactName;
	String contactPhone;
	String address;
	String postcode;
    private TextView titleText;
    private RelativeLayout topLayout;

    private UserInfoEntity userInfo;
	Detail placeInfo;
	String action;
	String from;
	String userId;

	/**
	 * While true, the handlers and listeners use the stored *Pos indexes instead of the tapped
	 * row. Only the district reply (what 333) clears it, so edit mode lasts through all three
	 * region loads.
	 */
	boolean isEditMode = false;  // 是否编辑模式

	// 以下 native 方法由 fixHelper 注册实现
	static {
		fixHelper.fixfunc(new int[]{1701, 1702, 1703, 1704});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	private native void k();

	@SuppressLint("HandlerLeak")
	private native void l();

	@Override
	public native void readIntentExtras();

	@Override
	protected native void onCreate(Bundle arg0);
}
