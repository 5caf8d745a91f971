// Stand-in for ShareSDK's OnekeyShare: there is no platform to share to, so show() tells the user the share was cancelled.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
	public void disableSSOWhenAuthorize() {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
	}

	public void setImagePath(String imagePath) {
	}

	public void setUrl(String url) {
	}

	public void setSilent(boolean silent) {
	}

	public void show(Context context) {
		Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
	}
}
