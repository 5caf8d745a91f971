/*
 * Network failure exception that logs a warning when it is constructed, thrown or not; every
 * constructor funnels into the two-argument one.
 */
package com.alipay.sdk.net;

import a.does.not.Exists2;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public final class NetException
  extends Exception
{
  private int errorCode = 0;
  
  public NetException()
  {
    this(null, null);
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  public NetException(String message)
  {
    this(message, null);
  }
  
  public NetException(String message, Throwable cause)
  {
    super(message, cause);
    logError(message, cause);
  }
  
  /**
   * Logs the message when it is non-empty, then the cause's message when a cause exists, both
   * under one tag.
   */
  public static void logError(String message, Throwable cause)
  {
    if (!TextUtils.isEmpty(message)) {
      Log.w("NetError", "NetError--" + message);
    }
    if (cause != null) {
      try
      {
        Log.w("NetError", "NetError--" + cause.getMessage());
      }
      catch (Exception ignored) {}
    }
  }
}
