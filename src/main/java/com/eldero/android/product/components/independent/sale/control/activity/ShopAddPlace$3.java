/*
 * City spinner listener. It records the city name and asks saleApi for its districts. While edit
 * mode lasts it uses the stored cityPos and ignores the tapped row. Afterwards it uses the tapped
 * row and stores it as cityPos for the save.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ShopAddPlace$3
  implements AdapterView.OnItemSelectedListener
{
  final ShopAddPlace activity;

  ShopAddPlace$3(ShopAddPlace activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.activity.isEditMode)
    {
      this.activity.city = this.activity.cityList.get(this.activity.cityPos).getName();
      // Asks for level 3, giving the city's id as parent.
      this.activity.saleApi.loadRegions(this.activity.handler, 3, this.activity.cityList.get(this.activity.cityPos).getId());
      Log.i("fpp123", "===s_city===" + this.activity.city);
    }
    else
    {
      this.activity.city = this.activity.cityList.get(position).getName();
      this.activity.saleApi.loadRegions(this.activity.handler, 3, this.activity.cityList.get(position).getId());
      this.activity.cityPos = position;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
