/*
 * Pays through the wallet's remote service: binds, blocks until PayConnection supplies the
 * interface, calls it with PayCallback registered, then unbinds.
 */
package com.alipay.sdk.pay;

import a.does.not.Exists2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import com.ali.fixHelper;
import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;
import com.alipay.sdk.ui.LoadingDialog;

public class PayServiceConnector
{
  /** The wallet app, whose service IAlixPay pays. */
  public static final String WALLET_PACKAGE = "com.eg.android.AlipayGphone";
  private Activity activity;
  private IAlixPay alixPay;
  /**
   * Holds IAlixPay.class, used as the lock and wait object shared with PayConnection.
   */
  private Object alixPayClass = null;
  /**
   * Remembers whether bindService succeeded, so the finally block unbinds only a bound connection.
   */
  private boolean connected;
  private ServiceConnection connection = null;
  private IRemoteServiceCallback callback = null;
  private boolean sync = false;
  
  static
  {
    fixHelper.fixfunc(new int[] { 999, 1000 });
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  public PayServiceConnector(Activity activity)
  {
    this.alixPayClass = IAlixPay.class;
    this.connection = new PayConnection(this);
    this.callback = new PayCallback(this);
    this.activity = activity;
  }
  
  // Accessors for the connection and callback classes.
  static IAlixPay access$2100(PayServiceConnector connector, IAlixPay alixPay)
  {
    connector.alixPay = alixPay;
    return alixPay;
  }
  
  static Object access$2300(PayServiceConnector connector)
  {
    return connector.alixPayClass;
  }
  
  /**
   * Binds the wallet's service, waits for it, and pays through it; with no wallet on the phone the
   * absent one answers. Runs off the main thread, where the connection's callback arrives.
   */
  private String pay(String info, Intent intent)
  {
    LoadingDialog loading = new LoadingDialog(activity);
    loading.show();
    try
    {
      synchronized (alixPayClass)
      {
        connected = activity.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Waits at most 10 seconds, releasing the lock so onServiceConnected can set alixPay and
        // notify. The null check under the lock skips waiting when the interface has already
        // arrived.
        if (connected && alixPay == null) {
          alixPayClass.wait(10000);
        }
      }
      IAlixPay pay = alixPay != null ? alixPay : IAlixPay.Stub.asInterface(null);
      // Any exception from the remote calls is caught below and turns into a null result.
      pay.registerCallback(callback);
      String result = pay.Pay(info);
      pay.unregisterCallback(callback);
      return result;
    }
    catch (Exception e)
    {
      return null;
    }
    finally
    {
      // Runs on success and failure alike, so the dialog is always dismissed.
      if (connected) {
        activity.getApplicationContext().unbindService(connection);
      }
      loading.dismiss();
    }
  }
  
  static Activity access$2400(PayServiceConnector connector)
  {
    return connector.activity;
  }
  
  public final String pay(String info)
  {
    // The intent's action is IAlixPay's fully qualified name, and setPackage limits binding to the
    // wallet package.
    return pay(info, new Intent(IAlixPay.class.getName()).setPackage(WALLET_PACKAGE));
  }
}
