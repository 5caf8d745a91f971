/*
 * Turns account push on or off through the push manager. All state is static. The constructor must
 * run first, because it stores the context and handler that register and unregister use. A
 * persisted "issuccess" flag gates both calls: register acts only when the flag is false and
 * unregister only when it is true. The outcome is posted to the handler as an empty message, and
 * the flag is rewritten only on a successful result.
 */
package com.eldero.android.product.application.control.receiver;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.eldero.android.platform.util.PreferenceUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class PushSwitch {

	private static boolean registered;
	public static Context context;
	private static Handler handler;

	public PushSwitch(Handler handler, Context context) {
		PushSwitch.context = context;
		PushSwitch.handler = handler;
	}

	// 开启帐号推送，如果事物需要打开推送，可以每次都调用
	public static void register() {
		// Rereads the stored flag on every call, so the static field mirrors preferences, not
		// earlier in-memory results.
		registered = (Boolean) PreferenceUtil.get(context, "issuccess", false);
		Log.i("push_log", " XGPushSwitch registerSuccessed"+registered);
		//如果没有注册过，那就去注册
		if (registered == false) { 
			XGPushManager.registerPush(PushSwitch.context,
					new XGIOperateCallback() {

						@Override
						public void onSuccess(Object data, int flag) {
							//注册成功的时候开启推送服务
							if (flag == 0) {
								// Message 0 signals push on (111 off, in unregister), 2 failure. The hasMessages
								// check keeps at most one of each pending on the handler.
								if (!handler.hasMessages(0))
									handler.sendEmptyMessage(0);
								// Persisting true makes later register calls return early without
								// contacting the push service.
								registered = true;
								PreferenceUtil.put(context, "issuccess", registered);
								Log.i("push_log", "帐号推送开启成功--" +data);
							} else {
								// A non-zero flag clears only the in-memory value; no message is
								// sent and preferences keep their old value.
								registered = false;
							}
						}

						@Override
						public void onFail(Object data, int errCode, String msg) {
							// Failure leaves the stored flag untouched, so the next register call
							// tries again.
							registered = false;
							if (!handler.hasMessages(2))
								handler.sendEmptyMessage(2);
							Log.i("push_log", "帐号推送开启失败--" + msg);
						}
					});
		}

	}

	// 关闭帐号推送，如果事物需要关闭推送，可以每次都调用
	public static void unregister() {
		// Same gate as register, inverted: a stored false means nothing is sent.
		registered = (Boolean) PreferenceUtil.get(context, "issuccess", false);
		Log.i("push_log", " 反 XGPushSwitch registerSuccessed"+registered);
		//已经注册过，那就退出注册
		if (registered == true) {
			XGPushManager.unregisterPush(PushSwitch.context,
					new XGIOperateCallback() {

						@Override
						public void onSuccess(Object data, int flag) {
							if (flag == 0) {
								if (!handler.hasMessages(111))
									handler.sendEmptyMessage(111);
								// Storing false here lets a later register call go through again.
								registered = false;
								PreferenceUtil.put(context, "issuccess", registered);
								Log.i("push_log", "帐号推送关闭成功--" +data);
							} else {
								// A non-zero flag on unregister keeps the in-memory state as
								// registered, posts nothing and leaves preferences unchanged.
								registered = true;
							}

						}

						@Override
						public void onFail(Object data, int errCode, String msg) {
							// Failure posts the same code 2 that register uses, so the handler
							// cannot tell which direction failed.
							registered = true;
							if (!handler.hasMessages(2))
								handler.sendEmptyMessage(2);
							Log.i("push_log", "帐号推送关闭失败--" + msg);
						}
					});
		}
	}

}
