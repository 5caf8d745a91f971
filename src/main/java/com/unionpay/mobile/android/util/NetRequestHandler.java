/*
 * Holds a NetRequest built from the given URL and a Handler whose callback is this object, so
 * messages sent to that handler reach handleMessage. run and handleMessage are declared native,
 * and the caller's ResponseCallback takes a status code and a response body.
 */
package com.unionpay.mobile.android.util;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.unionpay.mobile.android.net.NetRequest;

public final class NetRequestHandler implements Handler.Callback, Runnable {

	static {
		fixHelper.fixfunc(new int[]{1574, 1575, 1576});
		// Never true on a real device
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	
	public final native void a();

	private NetRequest request = null;
	private Handler handler = null;
	private ResponseCallback callback = null;
	@Override
	public final native boolean handleMessage(Message msg) ;

	@Override
	public final native void run();
	
	public NetRequestHandler(String url, ResponseCallback callback) {
		request = new NetRequest(0, url, null);
		handler = new Handler(this);
		this.callback = callback;
	}
	
	public interface ResponseCallback {
		public void onResponse(int statusCode, byte[] responseBody);
	}
}
