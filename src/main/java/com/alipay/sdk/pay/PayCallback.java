/*
 * Callback handed to the wallet's payment service during a payment. It keeps the loading screen
 * visible, ignores the end notice, and launches whatever activity the service names, starting it
 * from the connector's activity.
 */
package com.alipay.sdk.pay;

import a.does.not.Exists2;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;

import com.ali.fixHelper;
import com.alipay.android.app.IRemoteServiceCallback;

final class PayCallback
  extends IRemoteServiceCallback.Stub
{
  final PayServiceConnector connector;
  
  static
  {
    fixHelper.fixfunc(new int[] { 966, 967, 968 });
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  PayCallback(PayServiceConnector connector)
  {
    this.connector = connector;
  }
  
  @Override
  public final boolean isHideLoadingScreen()
  {
    return false;
  }
  
  /** Nothing to keep: Pay returns the same result. */
  @Override
  public final void payEnd(boolean success, String result)
  {
  }
  
  /** Opens the wallet's own screen over the paying one. */
  @Override
  public final void startActivity(String packageName, String className, int code, Bundle extras)
  {
    // Explicit intent for the named class with the given extras, started from the paying activity
    // so it joins that activity's task.
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.setClassName(packageName, className);
    intent.putExtras(extras);
    PayServiceConnector.access$2400(connector).startActivity(intent);
  }
}
