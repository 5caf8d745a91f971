package com.eldero.android.product.components.independent.sale.control.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Spinner;

import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.independent.sale.control.list.OrderAdapter;
import com.eldero.android.product.components.independent.sale.model.Payment;

import java.util.ArrayList;

/**
 * Runs on the activity's thread. It handles region lists (111 province, 222 city, 333 district)
 * and the save reply (444). Each list message replaces the matching list and adapter.
 */
class ShopAddPlace$1 extends Handler
{
  final ShopAddPlace activity;

  ShopAddPlace$1(ShopAddPlace paramShopAddPlace)
  {
    this.activity = paramShopAddPlace;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 111)
    {
      // msg.obj is cast unchecked and must be an ArrayList of Payment.
      this.activity.provinceList = ((ArrayList)paramMessage.obj);
      if (this.activity.isEditMode)
      {
        ShopAddPlace localShopAddPlace4 = this.activity;
        ArrayList localArrayList2 = this.activity.provinceList;
        ShopAddPlace localShopAddPlace5 = this.activity;
        // Throws IndexOutOfBoundsException if the reply has provincePos or fewer entries.
        String str2 = ((Payment)localArrayList2.get(localShopAddPlace5.provincePos)).getName();
        localShopAddPlace4.province = str2;
        StringBuilder localStringBuilder2 = new StringBuilder().append("===s_provincehandler===");
        String str3 = this.activity.province;
        Log.i("fpp123", localStringBuilder2.append(str3).toString());
        ShopAddPlace localShopAddPlace6 = this.activity;
        ArrayList localArrayList3 = this.activity.provinceList;
        int i1 = this.activity.provincePos;
        OrderAdapter localOrderAdapter2 = new OrderAdapter(localArrayList3, i1, localShopAddPlace6, true);
        localShopAddPlace6.provinceAdapter = localOrderAdapter2;
      }
      else
      {
        OrderAdapter localOrderAdapter1 = new OrderAdapter(this.activity.provinceList, 0, this.activity, false);
        this.activity.provinceAdapter = localOrderAdapter1;
        this.activity.isEditMode = false;
      }
      Spinner localSpinner2 = this.activity.provinceSpinner;
      OrderAdapter localOrderAdapter3 = this.activity.provinceAdapter;
      // Setting the adapter makes the spinner report a selection to ShopAddPlace$2, which requests
      // the cities. This chains province, then city, then district.
      localSpinner2.setAdapter(localOrderAdapter3);
      // The spinner shows the stored region, and the levels below load for it.
      localSpinner2.setSelection(localOrderAdapter3.getMode(), false);
    }
    else
    {
      int i = paramMessage.what;
      if (i == 222)
      {
        this.activity.cityList = ((ArrayList)paramMessage.obj);
        if (this.activity.isEditMode)
        {
          ShopAddPlace localShopAddPlace2 = this.activity;
          ArrayList localArrayList1 = this.activity.cityList;
          ShopAddPlace localShopAddPlace3 = this.activity;
          // Same size rule as above, against cityPos.
          String str1 = ((Payment)localArrayList1.get(localShopAddPlace3.cityPos)).getName();
          localShopAddPlace2.city = str1;
          ShopAddPlace localShopAddPlace4 = this.activity;
          ShopAddPlace localShopAddPlace5 = this.activity;
          ArrayList localArrayList2 = this.activity.cityList;
          int i1 = this.activity.cityPos;
          OrderAdapter localOrderAdapter1 = new OrderAdapter(localArrayList2, i1, localShopAddPlace5, true);
          localShopAddPlace4.cityAdapter = localOrderAdapter1;
        }
        else
        {
          OrderAdapter localOrderAdapter2 = new OrderAdapter(this.activity.cityList, 0, this.activity, false);
          this.activity.cityAdapter = localOrderAdapter2;
          this.activity.isEditMode = false;
        }
        Spinner localSpinner1 = this.activity.citySpinner;
        OrderAdapter localOrderAdapter3 = this.activity.cityAdapter;
        localSpinner1.setAdapter(localOrderAdapter3);
        localSpinner1.setSelection(localOrderAdapter3.getMode(), false);
      }
      else
      {
        int j = paramMessage.what;
        if (j == 333)
        {
          this.activity.districtList = ((ArrayList)paramMessage.obj);
          if (this.activity.isEditMode)
          {
            ShopAddPlace localShopAddPlace1 = this.activity;
            ArrayList localArrayList = this.activity.districtList;
            ShopAddPlace localShopAddPlace2 = this.activity;
            String str3 = ((Payment)localArrayList.get(localShopAddPlace2.districtPos)).getName();
            localShopAddPlace1.district = str3;
            ShopAddPlace localShopAddPlace3 = this.activity;
            ShopAddPlace localShopAddPlace4 = this.activity;
            ArrayList localArrayList1 = this.activity.districtList;
            int i1 = this.activity.districtPos;
            OrderAdapter localOrderAdapter1 = new OrderAdapter(localArrayList1, i1, localShopAddPlace4, true);
            localShopAddPlace3.districtAdapter = localOrderAdapter1;
            // The only place edit mode ends. It ends after the last level has been loaded with the
            // stored indexes.
            this.activity.isEditMode = false;
          }
          else
          {
            OrderAdapter localOrderAdapter2 = new OrderAdapter(this.activity.districtList, 0, this.activity, false);
            this.activity.districtAdapter = localOrderAdapter2;
            this.activity.isEditMode = false;
          }
          Spinner localSpinner = this.activity.districtSpinner;
          OrderAdapter localOrderAdapter3 = this.activity.districtAdapter;
          localSpinner.setAdapter(localOrderAdapter3);
          // Edit mode has ended here, so the district listener keeps this stored position.
          localSpinner.setSelection(localOrderAdapter3.getMode(), false);
        }
        else
        {
          int k = paramMessage.what;
          if (k == 444)
          {
            // The save reply arrives in the Bundle, not in msg.obj.
            Bundle localBundle = paramMessage.getData();
            this.activity.result =localBundle.getString("result");
            this.activity.message =localBundle.getString("message");
            // Any other result, including null, shows the server message and keeps the screen open
            // for another try.
            if ("success".equals(this.activity.result))
            {
              Log.i("fpp123", "1");
              // Update path: the stored default contact is overwritten only when the edited
              // address is flagged "1".
              if ("longupdateplace".equals(this.activity.action))
              {
                Log.i("fpp123", "2");
                String str4 = this.activity.placeInfo.getIsDefault();
                if ("1".equals(str4))
                {
                  Log.i("fpp123", "3");
                  SharedPreferences.Editor localEditor4 = this.activity.prefs.edit();
                  String str5 = this.activity.contactName;
                  localEditor4.putString("defaultname", str5).commit();
                  SharedPreferences.Editor localEditor5 = this.activity.prefs.edit();
                  String str6 = this.activity.contactPhone;
                  localEditor5.putString("defaultphones", str6).commit();
                  SharedPreferences.Editor localEditor6 = this.activity.prefs.edit();
                  // Stored as a plain concatenation without separators. For example, province "A",
                  // city "B", district "C" and address "D" give "ABCD".
                  String str7 = this.activity.province + this.activity.city + this.activity.district + this.activity.address;
                  localEditor6.putString("defaultplace", str7).commit();
                  SharedPreferences.Editor localEditor7 = this.activity.prefs.edit();
                  String str8 = this.activity.postcode;
                  localEditor7.putString("defaultpostcode", str8).commit();
                }
                else
                {
                  Log.i("fpp123", "4");
                }
                ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi6), this.activity);
              }
              else
              {
                // New address: defaults are written only when from is exactly the empty string; a
                // null from does not match.
                String str2 = this.activity.from;
                String str3 = "";
                boolean isEquals = str3.equals(str2);
                if(isEquals)
                {
                  Log.i("fpp123", "5");
                  SharedPreferences.Editor localEditor1 = this.activity.prefs.edit();
                  String str4 =this.activity. contactName;
                  localEditor1.putString("defaultname", str4).commit();
                  SharedPreferences.Editor localEditor2 = this.activity.prefs.edit();
                  String str5 = this.activity.contactPhone;
                  localEditor2.putString("defaultphones", str5).commit();
                  SharedPreferences.Editor localEditor3 = this.activity.prefs.edit();
                  String str9 = this.activity.province + this.activity.city + this.activity.district + this.activity.address;
                  localEditor3.putString("defaultplace", str9).commit();
                  SharedPreferences.Editor localEditor4 = this.activity.prefs.edit();
                  String str6 = this.activity.postcode;
                  localEditor4.putString("defaultpostcode", str6).commit();
                }
                ToastHelper.getInstance().show(this.activity.getString(R.string.shop_tishi7), this.activity);
              }
              // The screen closes on every success path.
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
    // Runs for every message; unknown codes are otherwise ignored.
    super.handleMessage(paramMessage);
  }
}
