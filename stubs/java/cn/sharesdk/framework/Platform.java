// Stand-in for ShareSDK's Platform: a sign-in platform with no real account behind it, so authorize() reports
// onError on the main thread and the platform stays unbound (isValid() false) unless a token is put in its db.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
	public static final int ACTION_AUTHORIZING = 1;

	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform() {
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.get("token") != null;
	}

	public void removeAccount() {
		db.clear();
	}

	/** There is no client app to sign in through, so the choice changes nothing. */
	public void SSOSetting(boolean disable) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(Platform.this, ACTION_AUTHORIZING, new Throwable("no account to sign in with"));
			}
		});
	}
}
