/*
 * Routes taps on the account list to bindPlatform: row 0 goes to Sina Weibo, row 1 has no body and
 * leaves the switch to reach the QZone call, and any other row returns without doing anything.
 */
package com.eldero.android.product.application.control.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

class SocialAccountBindActivity$1
  implements AdapterView.OnItemClickListener
{
  final SocialAccountBindActivity activity;

  SocialAccountBindActivity$1(SocialAccountBindActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    switch (position) {
    default:
      return;
    case 0:
      this.activity.bindPlatform(SinaWeibo.NAME);
      return;
    case 1:
    }
    this.activity.bindPlatform(QZone.NAME);
  }
}
