package com.eldero.android.product.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.application.control.adapter.AccountBindAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * Lists the social accounts that can be bound. Item clicks, the unbind dialog and the
 * authorisation callback live in the numbered helper classes.
 */
@ContentView(R.layout.product_social_number_bind)
public class SocialAccountBindActivity extends BaseActivity {

	@ViewInject(R.id.bindaccount_list)
	private ListView bindAccountList;

	private AccountBindAdapter accountAdapter;
	/**
	 * Set before the unbind dialog is confirmed, because the confirm action calls removeAccount on
	 * it.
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
	public native void initData();

	@Override
    public native void handleMessage(Message msg);

    public native void loadAccounts();

	@OnClick(R.id.back_btn)
     public native void backClick(View v);

    public native void bindPlatform(String platformName);

    @Override
     protected native void onResume();
	 }
