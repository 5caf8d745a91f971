package com.eldero.android.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.lidroid.xutils.ViewUtils;

/**
 * Base of the app's screens. onCreate injects the views named by the xUtils annotations, then runs
 * the hooks readIntentExtras, initView, initData and initListener in that order. Messages sent to
 * handler arrive in handleMessage.
 */
public class BaseActivity extends FragmentActivity {

	/** The screen created or resumed last. */
	public static Activity currentActivity;
	public static Context context;

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseActivity.this.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		context = this;
		ViewUtils.inject(this);
		readIntentExtras();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
		context = this;
	}

	public void readIntentExtras() {
	}

	public void initView() {
	}

	public void initData() {
	}

	public void initListener() {
	}

	public void handleMessage(Message msg) {
	}

	public void openActivity(Context from, Class<?> target) {
		from.startActivity(new Intent(from, target));
	}

	public void openActivity(Context from, Intent intent) {
		from.startActivity(intent);
	}
}
