// Stand-in for Tencent XG push's XGPushManager: no push service; (un)registration succeeds at once on the main
// thread, registration with a token made locally from the package name.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
	public static void registerPush(Context context, XGIOperateCallback callback) {
		answer(callback, UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", ""));
	}

	public static void unregisterPush(Context context, XGIOperateCallback callback) {
		answer(callback, null);
	}

	private static void answer(final XGIOperateCallback callback, final Object data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(data, 0);
			}
		});
	}
}
