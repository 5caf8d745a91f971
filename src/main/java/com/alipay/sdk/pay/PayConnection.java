package com.alipay.sdk.pay;

import a.does.not.Exists2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.ali.fixHelper;

/**
 * ServiceConnection bound to one PayServiceConnector. Android delivers both callbacks on the main
 * thread, and their work is native.
 */
final class PayConnection
  implements ServiceConnection
{
  final PayServiceConnector connector;
  
  static
  {
    fixHelper.fixfunc(new int[] { 926, 927 });
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  PayConnection(PayServiceConnector connector)
  {
    this.connector = connector;
  }
  
  @Override
  public final native void onServiceConnected(ComponentName name, IBinder service);
  
  @Override
  public final native void onServiceDisconnected(ComponentName name);
}
