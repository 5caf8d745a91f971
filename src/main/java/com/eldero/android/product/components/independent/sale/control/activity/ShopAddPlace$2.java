/*
 * Province spinner listener. It records the chosen province's name and asks saleApi for its
 * cities, passing the handler. While edit mode is on it ignores the tapped row and uses the stored
 * provincePos. Otherwise it takes the tapped row and keeps it as provincePos, which the save later
 * sends.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ShopAddPlace$2
  implements AdapterView.OnItemSelectedListener
{
  final ShopAddPlace activity;

  ShopAddPlace$2(ShopAddPlace activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.activity.isEditMode)
    {
      this.activity.province = this.activity.provinceList.get(this.activity.provincePos).getName();
      // Asks for level 2, giving the province's id as parent.
      this.activity.saleApi.loadRegions(this.activity.handler, 2, this.activity.provinceList.get(this.activity.provincePos).getId());
      Log.i("fpp123", "===s_province===" + this.activity.province);
    }
    else
    {
      this.activity.province = this.activity.provinceList.get(position).getName();
      this.activity.saleApi.loadRegions(this.activity.handler, 2, this.activity.provinceList.get(position).getId());
      this.activity.provincePos = position;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
