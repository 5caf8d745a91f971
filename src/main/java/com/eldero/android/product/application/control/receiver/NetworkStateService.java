/*
 * A service that watches connectivity from onCreate until onDestroy. Clients bind, get the
 * instance through LocalBinder and call setListener. Each connectivity broadcast then tells that
 * listener whether an active network exists. START_STICKY asks the system to recreate the service
 * if it is killed while started.
 */
package com.eldero.android.product.application.control.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

public class NetworkStateService extends Service{

	public final IBinder binder = new LocalBinder();
	private NetworkStateListener listener;
	@Override
	public void onCreate() {
		super.onCreate();
		// 网络状态监听
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so the receiver lives exactly as long as the
		// service.
		unregisterReceiver(networkReceiver);
	}
	
	/**
	 * 网络状态监听
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() { 
        @Override 
        public void onReceive(Context context, Intent intent) { 
        	// Broadcasts that arrive before setListener is called, or after it is set to null, are
        	// dropped.
        	if (listener != null) {
        		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
                // Reports true whenever any active network info exists, without checking whether
                // that network is connected.
                listener.onStateChanged(connManager.getActiveNetworkInfo() != null);
        	} 
        } 
    };

	public void setListener(NetworkStateListener listener) {
		this.listener = listener;
	}
	
	public interface NetworkStateListener {
		public void onStateChanged(boolean networkState);
	}
	
	/**
	 * Works only for clients bound in the same process, since getService returns the service
	 * object itself.
	 */
	public class LocalBinder extends Binder {
		public NetworkStateService getService() {
			return NetworkStateService.this;
		}
	}
}
