package com.eldero.android.product.components.independent.sale.control.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.independent.sale.model.Payment;

import java.util.ArrayList;

/**
 * District spinner listener. This is the last level, so nothing more is loaded; only the name and
 * index are kept.
 */
class ShopAddPlace$4
  implements AdapterView.OnItemSelectedListener
{
  final ShopAddPlace activity;

  ShopAddPlace$4(ShopAddPlace paramShopAddPlace)
  {
    this.activity = paramShopAddPlace;
  }

  @Override
  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // In edit mode the stored districtPos decides the district, not the tapped row.
    if (this.activity.isEditMode)
    {
      ShopAddPlace localShopAddPlace1 = this.activity;
      ArrayList localArrayList = this.activity.districtList;
      ShopAddPlace localShopAddPlace2 = this.activity;
      String str1 = ((Payment)localArrayList.get(localShopAddPlace2.districtPos)).getName();
      localShopAddPlace1.district = str1;
      StringBuilder localStringBuilder = new StringBuilder().append("===s_dc===");
      String str2 = this.activity.district;
      Log.i("fpp123", localStringBuilder.append(str2).toString());
    }
    else
    {
      ShopAddPlace localShopAddPlace3 = this.activity;
      ArrayList localArrayList1 = this.activity.districtList;
      String str3 = ((Payment)localArrayList1.get(paramInt)).getName();
      localShopAddPlace3.district = str3;
      this.activity.districtPos = paramInt;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
