/*
 * Listens for the outcome of a sign-in started by bindPlatform. Only success is acted on: it sends
 * message 0 so the activity shows the bound toast and reloads the rows, while cancel and error
 * leave everything unchanged.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class SocialAccountBindActivity$3
  implements PlatformActionListener
{
  final SocialAccountBindActivity activity;

  SocialAccountBindActivity$3(SocialAccountBindActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(Platform platform, int action)
  {
  }

  @Override
  public void onComplete(Platform platform, int action, HashMap<String, Object> result)
  {
    Message message = new Message();
    message.what = 0;
    this.activity.handler.sendMessage(message);
  }

  @Override
  public void onError(Platform platform, int action, Throwable throwable)
  {
  }
}
