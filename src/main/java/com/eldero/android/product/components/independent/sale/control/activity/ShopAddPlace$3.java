package com.eldero.android.product.components.independent.sale.control.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.independent.sale.model.Payment;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;

import java.util.ArrayList;

/**
 * City spinner listener. Every selection requests the districts of the chosen city through
 * loadRegions with level 3.
 */
class ShopAddPlace$3
  implements AdapterView.OnItemSelectedListener
{
  final ShopAddPlace activity;

  ShopAddPlace$3(ShopAddPlace paramShopAddPlace)
  {
    this.activity = paramShopAddPlace;
  }

  @Override
  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // In edit mode the tapped position is ignored and cityPos is left as stored.
    if (this.activity.isEditMode)
    {
      ShopAddPlace localShopAddPlace1 = this.activity;
      ArrayList localArrayList1 = this.activity.cityList;
      ShopAddPlace localShopAddPlace2 = this.activity;
      String str1 = ((Payment)localArrayList1.get(localShopAddPlace2.cityPos)).getName();
      localShopAddPlace1.city = str1;
      ShopOrderApi localShopOrderApi1 = this.activity.saleApi;
      Handler localHandler1 = this.activity.handler;
      ArrayList localArrayList2 = this.activity.cityList;
      ShopAddPlace localShopAddPlace3 = this.activity;
      String str2 = ((Payment)localArrayList2.get(localShopAddPlace3.cityPos)).getId();
      localShopOrderApi1.loadRegions(localHandler1, 3, str2);
      StringBuilder localStringBuilder = new StringBuilder().append("===s_city===");
      String str3 = this.activity.city;
      Log.i("fpp123", localStringBuilder.append(str3).toString());
    }
    else
    {
      ShopAddPlace localShopAddPlace4 = this.activity;
      ArrayList localArrayList3 = this.activity.cityList;
      String str4 = ((Payment)localArrayList3.get(paramInt)).getName();
      localShopAddPlace4.city = str4;
      ShopOrderApi localShopOrderApi2 = this.activity.saleApi;
      Handler localHandler2 = this.activity.handler;
      ArrayList localArrayList4 = this.activity.cityList;
      String str5 = ((Payment)localArrayList4.get(paramInt)).getId();
      localShopOrderApi2.loadRegions(localHandler2, 3, str5);
      // Kept for saving; saveAddress receives this index as a string.
      this.activity.cityPos = paramInt;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
