// Stand-in for the Alipay wallet's AIDL interface IAlixPay: no wallet is there, so whatever binder the app is given
// answers every payment unpaid (resultStatus 6001, cancelled), never paid.
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {
	String Pay(String orderInfo) throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

	abstract class Stub extends Binder implements IAlixPay {
		@Override
		public IBinder asBinder() {
			return this;
		}

		/** A local IAlixPay as it is; any other binder (or none) is the absent wallet. */
		public static IAlixPay asInterface(IBinder binder) {
			if (binder instanceof IAlixPay)
				return (IAlixPay) binder;
			return new Stub() {
				@Override
				public String Pay(String orderInfo) {
					return "resultStatus={6001};memo={};result={}";
				}

				@Override
				public void registerCallback(IRemoteServiceCallback callback) {
				}

				@Override
				public void unregisterCallback(IRemoteServiceCallback callback) {
				}
			};
		}
	}
}
