/*
 * Receives the wallet service's binder and hands it to the connector, whose pay method waits on
 * the shared lock for it.
 */
package com.alipay.sdk.pay;

import a.does.not.Exists2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.ali.fixHelper;
import com.alipay.android.app.IAlixPay;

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
  
  /** Wakes the connector waiting for the wallet. */
  @Override
  public final void onServiceConnected(ComponentName name, IBinder service)
  {
    Object lock = PayServiceConnector.access$2300(connector);
    // The lock must be held to notify; setting the interface inside it means the waiter, which
    // checks for null under the same lock, cannot miss the signal.
    synchronized (lock)
    {
      PayServiceConnector.access$2100(connector, IAlixPay.Stub.asInterface(service));
      lock.notify();
    }
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    PayServiceConnector.access$2100(connector, null);
  }
}
