/*
 * Handles the unbind confirmation dialog. Cancel only closes it; confirm closes it, removes the
 * account of the platform the activity last picked, tells ShareSDK to drop cookies on
 * authorization, and sends message 1 so the activity toasts and reloads the rows.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;

class SocialAccountBindActivity$2 extends MaterialDialog.ButtonCallback
{
  final SocialAccountBindActivity activity;

  SocialAccountBindActivity$2(SocialAccountBindActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onNegative(MaterialDialog dialog)
  {
    dialog.dismiss();
  }

  @Override
  public void onPositive(MaterialDialog dialog)
  {
    dialog.dismiss();
    this.activity.platform.removeAccount();
    ShareSDK.removeCookieOnAuthorize(true);
    Message message = new Message();
    message.what = 1;
    this.activity.handler.sendMessage(message);
  }
}
