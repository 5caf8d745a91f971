/*
 * Hosts one fragment in R.id.main_fram, chosen from the launching intent. A non-empty "from" extra
 * selects a serialized entity that is built through FragmentFactory. Otherwise a non-zero "type"
 * picks a fixed fragment class and passes the intent's "bundle" extra as its arguments. The
 * handler shared with the factory adds a content fragment when a STATE_LOADING message arrives and
 * finishes the activity on any other message. Back presses go to the most recently attached
 * fragment that implements BackPressListener.
 */
package com.eldero.android.product.components;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.base.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.gallery.GalleryFragment;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlidingMenuFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment2;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.android.product.components.base.list.InfoListFragment;
import com.eldero.android.product.components.base.search.fragment.BaseListFragment;
import com.eldero.android.product.components.base.webpage.GestureWebFragment;
import com.eldero.android.product.components.base.webpage.TitleWebFragment;
import com.eldero.android.product.components.interaction.report.ui.ReportListFragment;
import com.eldero.android.product.components.service.fragment.ServiceFragment;
import com.eldero.android.product.components.independent.smartbus.control.detail.StreetViewFragment;
import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;

public class WrapFragmentActivity extends FragmentActivity {

	private FragmentFactory fragmentFactory;
	private Handler handler;
	private BackPressListener backListener;

	public interface BackPressListener {
		public void onBack();
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenu_frame_center);
		// Records this activity as the current one in BaseActivity's static field.
		BaseActivity.currentActivity = this;

		// Created before the factory because the factory keeps this handler for InfoListModel.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A STATE_LOADING message must carry an InfoListEntity in obj, or the cast throws
				// ClassCastException.
				if (msg.what == InfoListModel.STATE_LOADING) {
					InfoListEntity infoListEntity = (InfoListEntity) msg.obj;
					Fragment fragment = ContentFragmentHelper
							.createContentFragment(WrapFragmentActivity.this,
									infoListEntity, "", "");
					// 跳转到显示具体内容页面
					if (fragment != null) {
						getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
					}
				} else {
					// Every other message code closes the activity.
					WrapFragmentActivity.this.finish();
				}
			}
		};

		fragmentFactory = new FragmentFactory(this, handler);
		Intent intent = getIntent();
		String from = intent.getStringExtra("from");
		int type = intent.getIntExtra("type", 0);
		Bundle bundle = intent.getBundleExtra("bundle");

		// "from" takes precedence over "type". If "from" is empty and "type" is 0 or missing, no
		// fragment is added and the layout stays empty.
		if (from != null && !"".equals(from)) {
			loadFragmentFromExtra(from);
		} else if (type != 0) {
			loadFragmentByType(type, bundle);
		}
	}

	private void loadFragmentFromExtra(String from) {
		Fragment fragment = null;
		if ("home".equals(from)) {
			// The intent must carry this extra, since createFragment calls methods on the entity
			// straight away.
			IndexFrameEntity entity = (IndexFrameEntity) getIntent()
					.getSerializableExtra("baseFrameEntity");
			fragment = fragmentFactory.createFragment(entity);
		} else if ("classify".equals(from)) {
			ColumnEntity entity = (ColumnEntity) getIntent()
					.getSerializableExtra("classifyEntity");
			fragment = fragmentFactory.createColumnFragment(entity);
		}
		// Null is skipped; this happens when the factory marks items read for common type "4", and
		// for an unrecognised "from" value.
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
		}
	}

	private void loadFragmentByType(int type, Bundle bundle) {

		Fragment fragment = null;
		// Example: type 13 gives GalleryFragment. Any code outside 1 to 13 gives
		// SlidingMenuFragment through the null check below.
		switch (type) {
		// 栏目
		case 1:
			fragment = new ColumnScrollFragment();
			break;
		case 2:
			fragment = new ColumnMultiFragment();
			break;
		case 3:
			fragment = new ColumnLevelFragment();
			break;
		// 新闻列表
		case 4:
			fragment = new InfoListFragment2();
			break;
		case 5:
			fragment = new GestureWebFragment();
			break;
		case 6:
			fragment = new WeatherTabFragment();
			break;
		case 7:
			fragment = new InfoListFragment();
			break;
		case 8:
			fragment = new BaseListFragment();
			break;
		case 9:
			fragment = new TitleWebFragment();
			break;
		case 10:
			fragment = new ServiceFragment();
			break;
		case 11:
			fragment = new StreetViewFragment();
			break;
		case 12:
			fragment = new ReportListFragment();
			break;
		case 13:
			fragment = new GalleryFragment();
			break;
		default:
			break;
		}
		if(fragment == null){
			fragment = new SlidingMenuFragment();
		}
		// If the intent had no "bundle" extra, this passes null and the fragment starts without
		// arguments.
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		try {
			// A fragment that does not implement BackPressListener throws ClassCastException,
			// which is swallowed. The earlier listener is kept, so the last implementing fragment
			// attached receives back presses.
			backListener = (BackPressListener) fragment;
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		// With a listener set, the listener alone decides what back does, and the activity does
		// not finish by itself.
		if (backListener != null) {
			backListener.onBack();
		} else {
			finish();
		}
	}
}
