package com.alipay.sdk.pay;

import android.telephony.TelephonyManager;

/**
 * The kind of network the phone is on, as DeviceInfo reports it.
 */
public enum NetworkType {
	WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, NONE;

	/** A mobile network by its TelephonyManager subtype. */
	public static NetworkType fromSubtype(int subtype) {
		switch (subtype) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return MOBILE_2G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return MOBILE_4G;
		default:
			return MOBILE_3G;
		}
	}
}
