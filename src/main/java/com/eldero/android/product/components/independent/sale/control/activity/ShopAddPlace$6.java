package com.eldero.android.product.components.independent.sale.control.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;

/**
 * Save button. It copies the fields, runs the checks in order and shows only the first failure.
 * Only when all pass does it send the save request.
 */
class ShopAddPlace$6
  implements View.OnClickListener
{
  final ShopAddPlace activity;

  ShopAddPlace$6(ShopAddPlace paramShopAddPlace)
  {
    this.activity = paramShopAddPlace;
  }

  @Override
  public void onClick(View paramView)
  {
    // Repeated quick taps are dropped so one tap sends one save request.
    boolean f = AppUtils.isFastClick();
    if (f) 
    	return;
    String str1 = this.activity.nameEdit.getText().toString();
    this.activity.contactName = str1;
    String str2 = this.activity.phoneEdit.getText().toString();
    this.activity.contactPhone = str2;
    String str3 = this.activity.addressEdit.getText().toString();
    this.activity.address = str3;
    String str4 = this.activity.postcodeEdit.getText().toString();
    this.activity.postcode = str4;
    // 号码前两位，不足两位的号码在下面的校验中提示
    String str5 = this.activity.contactPhone.length() < 2 ? "" : (String)this.activity.contactPhone.subSequence(0, 2);
    String str6 = "";
    boolean isEquals =  str6.equals(this.activity.contactName);
    if(isEquals)
    	ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_noname), this.activity);
    else if ("".equals(this.activity.contactPhone))
    	ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_nophone), this.activity);
    else if (!"".equals(this.activity.contactPhone) && this.activity.contactPhone.length() < 11)
    	ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_phone11), this.activity);
    else if (!str5.matches("1[3-9]")) {
		// Reached when the first two digits are not 13 to 19, for example "12…". Any length of
		// 11 or more passes the length check above.
		String str13 = this.activity.getString(R.string.user_phone_error);
		Toast localToast = Toast.makeText(this.activity.getApplicationContext(), str13, 1);
		localToast.show();
	} else if (!"".equals(this.activity.province) && !"".equals(this.activity.city)
			&& !"".equals(this.activity.district)) {
		// The region check treats null as selected, since only "" fails it. Postcode checks run
		// only after it passes.
		if ("".equals(this.activity.postcode)) {
			ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_nopostcode), this.activity);
		} else if (!"".equals(this.activity.postcode) && this.activity.postcode.length() < 6) {
			// Only lengths under 6 are rejected; longer or non-digit postcodes pass.
			ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_postcode6), this.activity);
		} else if ("".equals(this.activity.address)) {
			ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_noaddress), this.activity);
		} else if ("longupdateplace".equals(this.activity.action)) {
			// Update sends the existing id and default flag. parseInt throws NumberFormatException
			// if the flag is not a number.
			ShopOrderApi localShopOrderApi2 = this.activity.saleApi;
			Handler localHandler2 = this.activity.handler;
			String str26 = this.activity.userId;
			String str27 = this.activity.contactName;
			String str28 = this.activity.contactPhone;
			String str29 = this.activity.province;
			int i6 = this.activity.provincePos;
			// Positions go out as decimal strings, for example provincePos 9 becomes "9".
			String str30 = "" + i6;
			String str31 = this.activity.city;
			int i7 = this.activity.cityPos;
			String str32 = "" + i7;
			String str33 = this.activity.district;
			int i8 = this.activity.districtPos;
			String str34 = "" + i8;
			String str35 = this.activity.address;
			String str36 = this.activity.postcode;
			String str37 = this.activity.placeInfo.getId();
			String str38 = this.activity.placeInfo.getIsDefault();
			int i9 = Integer.parseInt(str38);
			localShopOrderApi2.saveAddress(localHandler2, str26, str27, str28, str29, str30, str31, str32, str33, str34, str35, str36, str37, i9);
		} else {
			ShopOrderApi localShopOrderApi1 = this.activity.saleApi;
			Handler localHandler1 = this.activity.handler;
			String str39 = this.activity.userId;
			String str40 = this.activity.contactName;
			String str41 = this.activity.contactPhone;
			String str42 = this.activity.province;
			int i10 = this.activity.provincePos;
			String str43 = "" + i10;
			String str44 = this.activity.city;
			int i11 = this.activity.cityPos;
			String str45 = "" + i11;
			String str46 = this.activity.district;
			int i12 = this.activity.districtPos;
			String str47 = "" + i12;
			String str48 = this.activity.address;
			String str49 = this.activity.postcode;
			// A new address has an empty id and default flag 0.
			String str50 = "";
			int i13 = 0;
			localShopOrderApi1.saveAddress(localHandler1, str39, str40, str41, str42, str43, str44, str45, str46, str47, str48, str49, str50, i13);
		}
	} else {
		ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_nopro), this.activity);
	}
  }
}
