/*
 * Back control in the title bar, which closes the form without saving.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.view.View;

class ShopAddPlace$5
  implements View.OnClickListener
{
  final ShopAddPlace activity;

  ShopAddPlace$5(ShopAddPlace activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
