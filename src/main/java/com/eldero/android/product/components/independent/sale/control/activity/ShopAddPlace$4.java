/*
 * District spinner listener for the last level. It asks for nothing further and only records the
 * district name and, after edit mode ends, the chosen row as districtPos. While edit mode is on it
 * keeps the stored districtPos instead of the tapped row.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ShopAddPlace$4
  implements AdapterView.OnItemSelectedListener
{
  final ShopAddPlace activity;

  ShopAddPlace$4(ShopAddPlace activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.activity.isEditMode)
    {
      this.activity.district = this.activity.districtList.get(this.activity.districtPos).getName();
      Log.i("fpp123", "===s_dc===" + this.activity.district);
    }
    else
    {
      this.activity.district = this.activity.districtList.get(position).getName();
      this.activity.districtPos = position;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
