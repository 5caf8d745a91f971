/*
 * Applies region lists and save results to the address form on the thread that created it. Codes
 * 111, 222 and 333 carry the province, city and district lists. While edit mode is on, each list
 * is shown at the stored position, and edit mode ends once the districts arrive. Code 444 carries
 * the save outcome. On success it may store the default address and then closes the form.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.independent.sale.control.list.OrderAdapter;

import java.util.ArrayList;

/**
 * Created in setupHandlerAndListeners with no Looper argument, so it runs on the activity's main
 * thread and can change the spinners directly.
 */
class ShopAddPlace$1 extends Handler
{
  final ShopAddPlace activity;

  ShopAddPlace$1(ShopAddPlace activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what == 111)
    {
      this.activity.provinceList = ((ArrayList)msg.obj);
      // In edit mode, the stored provincePos both names the province and marks the adapter's
      // chosen row, so it must be a valid index into this list or get throws.
      if (this.activity.isEditMode)
      {
        // The name is read here, so province is set before the spinner's listener runs.
        this.activity.province = this.activity.provinceList.get(this.activity.provincePos).getName();
        Log.i("fpp123", "===s_provincehandler===" + this.activity.province);
        this.activity.provinceAdapter = new OrderAdapter(this.activity.provinceList, this.activity.provincePos, this.activity, true);
      }
      else
      {
        // A new address starts its adapter at row 0, and the province listener later records
        // whichever row is chosen.
        this.activity.provinceAdapter = new OrderAdapter(this.activity.provinceList, 0, this.activity, false);
        this.activity.isEditMode = false;
      }
      this.activity.provinceSpinner.setAdapter(this.activity.provinceAdapter);
      // The spinner shows the stored region, and the levels below load for it.
      this.activity.provinceSpinner.setSelection(this.activity.provinceAdapter.getMode(), false);
    }
    else
    {
      if (msg.what == 222)
      {
        // City level, handled the same way as the provinces but with cityPos.
        this.activity.cityList = ((ArrayList)msg.obj);
        if (this.activity.isEditMode)
        {
          this.activity.city = this.activity.cityList.get(this.activity.cityPos).getName();
          this.activity.cityAdapter = new OrderAdapter(this.activity.cityList, this.activity.cityPos, this.activity, true);
        }
        else
        {
          this.activity.cityAdapter = new OrderAdapter(this.activity.cityList, 0, this.activity, false);
          this.activity.isEditMode = false;
        }
        this.activity.citySpinner.setAdapter(this.activity.cityAdapter);
        this.activity.citySpinner.setSelection(this.activity.cityAdapter.getMode(), false);
      }
      else
      {
        if (msg.what == 333)
        {
          // Districts are the last level, so edit mode ends here in both branches, and from then
          // on every listener takes the row the user picks.
          this.activity.districtList = ((ArrayList)msg.obj);
          if (this.activity.isEditMode)
          {
            this.activity.district = this.activity.districtList.get(this.activity.districtPos).getName();
            this.activity.districtAdapter = new OrderAdapter(this.activity.districtList, this.activity.districtPos, this.activity, true);
            this.activity.isEditMode = false;
          }
          else
          {
            this.activity.districtAdapter = new OrderAdapter(this.activity.districtList, 0, this.activity, false);
            this.activity.isEditMode = false;
          }
          this.activity.districtSpinner.setAdapter(this.activity.districtAdapter);
          // Edit mode has ended here, so the district listener keeps this stored position.
          this.activity.districtSpinner.setSelection(this.activity.districtAdapter.getMode(), false);
        }
        else
        {
          if (msg.what == 444)
          {
            // The outcome travels in the message's Bundle under "result" and "message". Any result
            // other than "success" only shows the message and leaves the form open with its input.
            Bundle data = msg.getData();
            this.activity.result = data.getString("result");
            this.activity.message = data.getString("message");
            if ("success".equals(this.activity.result))
            {
              Log.i("fpp123", "1");
              // An update writes the default-address keys only when the edited place is the
              // default one, that is when isDefault is "1".
              if ("longupdateplace".equals(this.activity.action))
              {
                Log.i("fpp123", "2");
                if ("1".equals(this.activity.placeInfo.getIsDefault()))
                {
                  Log.i("fpp123", "3");
                  // Each key is written and committed on its own, so four separate synchronous
                  // writes happen before the toast and finish.
                  this.activity.prefs.edit().putString("defaultname", this.activity.contactName).commit();
                  this.activity.prefs.edit().putString("defaultphones", this.activity.contactPhone).commit();
                  // The parts are joined with no separator. For example "P" + "C" + "D" + "12
                  // Road" gives "PCD12 Road".
                  this.activity.prefs.edit().putString("defaultplace", this.activity.province + this.activity.city + this.activity.district + this.activity.address).commit();
                  this.activity.prefs.edit().putString("defaultpostcode", this.activity.postcode).commit();
                }
                else
                {
                  Log.i("fpp123", "4");
                }
                ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi6), this.activity);
              }
              else
              {
                // A new address becomes the default only when "from" is exactly the empty string.
                // If the extra is missing, from is null, "".equals(null) is false, and nothing is
                // stored.
                if ("".equals(this.activity.from))
                {
                  Log.i("fpp123", "5");
                  this.activity.prefs.edit().putString("defaultname", this.activity.contactName).commit();
                  this.activity.prefs.edit().putString("defaultphones", this.activity.contactPhone).commit();
                  this.activity.prefs.edit().putString("defaultplace", this.activity.province + this.activity.city + this.activity.district + this.activity.address).commit();
                  this.activity.prefs.edit().putString("defaultpostcode", this.activity.postcode).commit();
                }
                ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi7), this.activity);
              }
              // The form closes only after a successful save.
              this.activity.finish();
            }//end-result
            else
            {
              ToastHelper.getInstance().show(this.activity.message, this.activity);
            }
          }
        }
      }
    }
    // Codes other than the four above reach only this call and change nothing.
    super.handleMessage(msg);
  }
}
