/*
 * Submit handler. It copies the four text fields into the activity and runs the checks in a fixed
 * order, showing only the first failing check's message. If every check passes it asks saleApi to
 * save. The region check comes before the postcode and address checks, so a form missing both
 * shows only the region message. An update sends the place's id and default flag; a new address
 * sends an empty id and 0.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.view.View;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppUtils;

class ShopAddPlace$6
  implements View.OnClickListener
{
  final ShopAddPlace activity;

  ShopAddPlace$6(ShopAddPlace activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // A tap that AppUtils.isFastClick reports as too soon after the previous one is ignored, so
    // one tap sends one save.
    if (AppUtils.isFastClick())
    	return;
    this.activity.contactName = this.activity.nameEdit.getText().toString();
    this.activity.contactPhone = this.activity.phoneEdit.getText().toString();
    this.activity.address = this.activity.addressEdit.getText().toString();
    this.activity.postcode = this.activity.postcodeEdit.getText().toString();
    // 号码前两位，不足两位的号码在下面的校验中提示
    String prefix = this.activity.contactPhone.length() < 2 ? "" : (String)this.activity.contactPhone.subSequence(0, 2);
    // For example, "13812345678" has length 11 and prefix "13" and passes these checks, while
    // "1381234" stops at the length check.
    if ("".equals(this.activity.contactName))
    	ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_noname), this.activity);
    else if ("".equals(this.activity.contactPhone))
    	ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_nophone), this.activity);
    else if (!"".equals(this.activity.contactPhone) && this.activity.contactPhone.length() < 11)
    	ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_phone11), this.activity);
    else if (!prefix.matches("1[3-9]")) {
		// Reached when the first two digits are not 13 to 19, for example "12…". Any length of
		// 11 or more passes the length check above.
		Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.user_phone_error), Toast.LENGTH_LONG).show();
	} else if (!"".equals(this.activity.province) && !"".equals(this.activity.city)
			&& !"".equals(this.activity.district)) {
		// A postcode such as "12345", length 5, stops at the next check. Six or more characters
		// pass.
		if ("".equals(this.activity.postcode)) {
			ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_nopostcode), this.activity);
		} else if (!"".equals(this.activity.postcode) && this.activity.postcode.length() < 6) {
			ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_postcode6), this.activity);
		} else if ("".equals(this.activity.address)) {
			ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_noaddress), this.activity);
		} else if ("longupdateplace".equals(this.activity.action)) {
			// Positions are sent as decimal strings, so provincePos 9 becomes "9". getIsDefault
			// must hold an integer string or parseInt throws NumberFormatException.
			this.activity.saleApi.saveAddress(this.activity.handler, this.activity.userId, this.activity.contactName,
					this.activity.contactPhone, this.activity.province,
					"" + this.activity.provincePos, this.activity.city, "" + this.activity.cityPos,
					this.activity.district, "" + this.activity.districtPos, this.activity.address,
					this.activity.postcode, this.activity.placeInfo.getId(),
					Integer.parseInt(this.activity.placeInfo.getIsDefault()));
		} else {
			// A new address has no id yet, so it sends an empty id and default flag 0. The result
			// is reported through handler.
			this.activity.saleApi.saveAddress(this.activity.handler, this.activity.userId, this.activity.contactName,
					this.activity.contactPhone, this.activity.province, "" + this.activity.provincePos,
					this.activity.city, "" + this.activity.cityPos, this.activity.district,
					"" + this.activity.districtPos, this.activity.address, this.activity.postcode,
					"", 0);
		}
	} else {
		// Shown when any of province, city or district is the empty string.
		ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi_nopro), this.activity);
	}
  }
}
