package com.eldero.android.product.components.independent.sale.control.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.independent.sale.model.Payment;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;

import java.util.ArrayList;

/**
 * Province spinner listener. Every selection requests the cities of the chosen province through
 * loadRegions with level 2.
 */
class ShopAddPlace$2
  implements AdapterView.OnItemSelectedListener
{
  final ShopAddPlace activity;

  ShopAddPlace$2(ShopAddPlace paramShopAddPlace)
  {
    this.activity = paramShopAddPlace;
  }

  @Override
  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // In edit mode the tapped position is ignored. provincePos stays unchanged, so the stored
    // province wins.
    if (this.activity.isEditMode)
    {
      ShopAddPlace localShopAddPlace1 = this.activity;
      ArrayList localArrayList1 = this.activity.provinceList;
      ShopAddPlace localShopAddPlace2 = this.activity;
      String str1 = ((Payment)localArrayList1.get(localShopAddPlace2.provincePos)).getName();
      localShopAddPlace1.province = str1;
      ShopOrderApi localShopOrderApi1 = this.activity.saleApi;
      Handler localHandler1 = this.activity.handler;
      ArrayList localArrayList2 = this.activity.provinceList;
      ShopAddPlace localShopAddPlace3 = this.activity;
      String str2 = ((Payment)localArrayList2.get(localShopAddPlace3.provincePos)).getId();
      localShopOrderApi1.loadRegions(localHandler1, 2, str2);
      StringBuilder localStringBuilder = new StringBuilder().append("===s_province===");
      String str3 = this.activity.province;
      Log.i("fpp123", localStringBuilder.append(str3).toString());
    }
    else
    {
      ShopAddPlace localShopAddPlace4 = this.activity;
      ArrayList localArrayList3 = this.activity.provinceList;
      String str4 = ((Payment)localArrayList3.get(paramInt)).getName();
      localShopAddPlace4.province = str4;
      ShopOrderApi localShopOrderApi2 = this.activity.saleApi;
      Handler localHandler2 = this.activity.handler;
      ArrayList localArrayList4 = this.activity.provinceList;
      String str5 = ((Payment)localArrayList4.get(paramInt)).getId();
      localShopOrderApi2.loadRegions(localHandler2, 2, str5);
      // Kept for saving; saveAddress receives this index as a string along with the name.
      this.activity.provincePos = paramInt;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
