/*
 * Lists two social accounts with their bound state and lets the user bind or unbind each. A row
 * tap goes through SocialAccountBindActivity$1 to bindPlatform, which keeps the chosen Platform in
 * a field and either opens a confirm dialog handled by SocialAccountBindActivity$2 or starts
 * authorization watched by SocialAccountBindActivity$3. Both callbacks report back with a message
 * to handleMessage, which toasts and calls loadAccounts; onResume calls loadAccounts too.
 */
package com.eldero.android.product.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.product.application.control.adapter.AccountBindAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.product_social_number_bind)
public class SocialAccountBindActivity extends BaseActivity {

	@ViewInject(R.id.bindaccount_list)
	private ListView bindAccountList;

	private AccountBindAdapter accountAdapter;
	/**
	 * Package-private and set by bindPlatform, so SocialAccountBindActivity$2 removes the account
	 * of the last row tapped.
	 */
	Platform platform;

	static {
		// binds the bodies of the native methods below
		fixHelper.fixfunc(new int[]{319, 320, 321, 322, 323, 324});
		// never true; only keeps the class reference
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@Override
	public void initData() {
		accountAdapter = new AccountBindAdapter(this, new String[]{"新浪微博", "QQ空间"});
		bindAccountList.setAdapter(accountAdapter);
		bindAccountList.setOnItemClickListener(new SocialAccountBindActivity$1(this));
	}

	/**
	 * 0: an account was bound, 1: one was unbound; either way the rows are read again.
	 */
	@Override
    public void handleMessage(Message msg) {
		// Any value other than 0 also shows the unbound text.
		Toast.makeText(this, msg.what == 0 ? "绑定成功" : "已解除绑定", Toast.LENGTH_SHORT).show();
		loadAccounts();
	}

	/** Rows in the order of SocialAccountBindActivity$1's positions. */
    public void loadAccounts() {
		accountAdapter.setBound(new boolean[]{ShareSDK.getPlatform(this, SinaWeibo.NAME).isValid(),
				ShareSDK.getPlatform(this, QZone.NAME).isValid()});
	}

	@OnClick(R.id.back_btn)
     public void backClick(View v) {
		finish();
	}

	/**
	 * A bound platform asks whether to unbind it; an unbound one starts the sign-in.
	 */
    public void bindPlatform(String platformName) {
		platform = ShareSDK.getPlatform(this, platformName);
		if (platform.isValid()) {
			new MaterialDialog.Builder(this).theme(Theme.LIGHT).title("解除绑定").content("确定要解除该帐号的绑定吗？")
					.positiveText(R.string.sure).negativeText(R.string.cancle)
					.callback(new SocialAccountBindActivity$2(this)).show();
		} else {
			platform.setPlatformActionListener(new SocialAccountBindActivity$3(this));
			platform.authorize();
		}
	}

    @Override
     protected void onResume() {
		super.onResume();
		// Reads the bound flags again each time the screen comes to the front.
		loadAccounts();
	}
	 }
