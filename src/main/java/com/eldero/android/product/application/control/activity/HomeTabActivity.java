/*
 * Hosts the main screen: two bottom tabs that swap fragments in one container, and a center button
 * that opens a web page in a wrapper activity. initView takes the fragment manager before
 * selectTab(0), because selectTab begins a transaction on it. Each selectTab grays both labels,
 * hides every fragment created so far, then highlights one label and either adds its fragment the
 * first time or shows the existing one, so each fragment is built once and kept alive across
 * switches. Leaving by back needs two presses within two seconds.
 */
package com.eldero.android.product.application.control.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.application.control.fragment.HomeLeftFragment;
import com.eldero.android.product.application.control.fragment.HomeRightFragment;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.product_tab_home)
public class HomeTabActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.left_linear)
	private LinearLayout leftLinear;
	@ViewInject(R.id.right_linear)
	private LinearLayout rightLinear;
	@ViewInject(R.id.tab_center)
	private ImageView tabCenter;

	@ViewInject(R.id.left_tv)
	private TextView leftTabText;
	@ViewInject(R.id.right_tv)
	private TextView rightTabText;
	private HomeLeftFragment homeFragment;
	private HomeRightFragment personalFragment;
	private FragmentManager fragmentManager;
	/**
	 * Time of the last back press that showed the hint; starting at 0 makes the first press always
	 * show it.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void initView() {
		super.initView();
		fragmentManager = getSupportFragmentManager();
		selectTab(0);
		leftLinear.setOnClickListener(this);
		rightLinear.setOnClickListener(this);
		tabCenter.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tab_center:
				// Passes WrapFragmentActivity a bundle under "bundle" holding the page address and
				// an empty title, plus type 9.
				Intent mineIntent = new Intent(HomeTabActivity.this, WrapFragmentActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("hudongurl", "http://robot.example/jrobot/robot/m/index.do?webid=1&app=1");
				bundle.putString("title","");
				mineIntent.putExtra("bundle",bundle);
				mineIntent.putExtra("type", 9);
				openActivity(this,mineIntent);
				break;
			case R.id.left_linear:
				selectTab(0);
				break;
			case R.id.right_linear:
				selectTab(1);
				break;


			default:
				break;
		}
	}

	private void selectTab(int i) {
		resetTabColors();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Hiding every created fragment first leaves only the chosen one visible once the
		// transaction commits.
		hideFragments(fragmentTransaction);
		switch (i) {
			case 0:
				leftTabText.setTextColor(Color.parseColor("#FFA200"));
				// Created and added on first selection only; later selections just show it, so its
				// state survives tab switches.
				if (homeFragment == null) {
					homeFragment = new HomeLeftFragment();
					fragmentTransaction.add(R.id.home_tab_content, homeFragment);
				} else {
					fragmentTransaction.show(homeFragment);
				}
				break;

			case 1:
				rightTabText.setTextColor(Color.parseColor("#FFA200"));
				if (personalFragment == null) {
					personalFragment = new HomeRightFragment();
					fragmentTransaction.add(R.id.home_tab_content,
							personalFragment);
				} else {
					fragmentTransaction.show(personalFragment);
				}
				break;
		}
		fragmentTransaction.commit();
	}

	private void resetTabColors() {
		leftTabText.setTextColor(Color.parseColor("#999999"));
		rightTabText.setTextColor(Color.parseColor("#999999"));
	}

	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (homeFragment != null) {
			fragmentTransaction.hide(homeFragment);
		}
		if (personalFragment != null) {
			fragmentTransaction.hide(personalFragment);
		}

	}

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Example: presses at 10000 and 11500 ms differ by 1500, so the second finishes; at 10000
		// and 12500 the gap is 2500, the hint shows again and the timer restarts.
		if (currentTime - lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = currentTime;
		} else {
			this.finish();
		}
	}
}
