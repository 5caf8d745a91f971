/*
 * Reads device identifiers once into a lazily created shared instance: the device id, the
 * subscriber id padded or cut to 15 characters, and the Wi-Fi MAC address with an all-zero
 * fallback. getShortKey builds an eight-character key from the first two of these. getNetworkType
 * classifies the active connection without using the instance.
 */
package com.alipay.sdk.pay;

import a.does.not.Exists2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ali.fixHelper;

public final class DeviceInfo
{
  private static DeviceInfo instance;
  private String deviceId;
  private String imsi;
  private String macAddress;
  
  static
  {
    fixHelper.fixfunc(new int[] { 1001, 1002, 1003, 1004 });
    __clinit__();
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  private DeviceInfo(Context context)
  {
    try
    {
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
      setDeviceId(telephonyManager.getDeviceId());
      String subscriberId = telephonyManager.getSubscriberId();
      // Pad the subscriber id to 15 characters
      if (subscriberId != null) {
        // Example: "12345" becomes "123450000000000"; an id longer than 15 characters keeps only
        // its first 15.
        this.imsi = (subscriberId + "000000000000000").substring(0, 15);
      } else {
        this.imsi = subscriberId;
      }
      this.macAddress = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
    }
    catch (Exception e) {}
    finally
    {
      // Runs even after a lookup throws, so the MAC address is never left empty; fields not yet
      // set stay null.
      if (TextUtils.isEmpty(this.macAddress)) {
        this.macAddress = "00:00:00:00:00:00";
      }
    }
  }
  
  static void __clinit__()
  {
    instance = null;
  }
  
  public static DeviceInfo getInstance(Context context)
  {
    // Later calls ignore their context and return the first instance, so the identifiers are read
    // only once.
    if (instance == null) {
      instance = new DeviceInfo(context);
    }
    return instance;
  }
  
  private void setDeviceId(String deviceId)
  {
    this.deviceId = deviceId;
  }
  
  public static NetworkType getNetworkType(Context context)
  {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    try
    {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // Type 0 is mobile data, whose generation NetworkType resolves from the subtype; type 1 is
      // Wi-Fi. Anything else, no active network, or a failure reading it counts as NONE.
      if ((networkInfo != null) && (networkInfo.getType() == 0)) {
        return NetworkType.fromSubtype(networkInfo.getSubtype());
      }
      if ((networkInfo != null) && (networkInfo.getType() == 1)) {
        return NetworkType.WIFI;
      }
      return NetworkType.NONE;
    }
    catch (Exception e)
    {
      return NetworkType.NONE;
    }
  }
  
  public static String getShortKey(Context context)
  {
    DeviceInfo info = getInstance(context);
    // A null device id turns into the text "null" here.
    String prefix = info.getDeviceId() + "|";
    String suffix = info.getImsi();
    String key;
    if (TextUtils.isEmpty(suffix)) {
      key = prefix + "000000000000000";
    } else {
      key = prefix + suffix;
    }
    // The zero padding guarantees at least 16 characters, so this cut is safe. With an empty
    // suffix and a two-character device id, the key is those two characters, "|" and five zeros.
    return key.substring(0, 8);
  }
  
  /** The subscriber id (IMSI), padded to 15 characters. */
  public final String getImsi()
  {
    return imsi;
  }
  
  /** The device id (IMEI). */
  public final String getDeviceId()
  {
    return deviceId;
  }
  
  public final String getMacAddress()
  {
    return macAddress;
  }
}
