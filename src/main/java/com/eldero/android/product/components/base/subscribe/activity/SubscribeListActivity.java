/*
 * Shows a two-pane subscription catalogue, with categories on the left and the resources of the
 * chosen category on the right, both read from SubscribeRepository. initData first draws what the
 * repository already holds, then asks it to fetch fresh data; each reply reaches the handler,
 * which reloads both panes. loadClassifies must run before loadInfos, since it resets the
 * selection to the first category and loadInfos filters by that category's id. Tapping a category
 * swaps the right pane, tapping a resource opens its news list, and the loginid extra is handed to
 * the resource adapter.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.base.subscribe.adapter.SubscribeAdapter;
import com.eldero.android.product.components.base.subscribe.adapter.SubscribeClassifyAdapter;
import com.eldero.android.product.components.base.subscribe.model.SubscribeClassifyEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeRepository;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

// 信息定制列表页
@ContentView(R.layout.subscribe_infolist)
public class SubscribeListActivity extends BaseActivity {

	// 标题栏控件
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backImg;
	@ViewInject(R.id.top_title_txt)
	public TextView titleText;

	@ViewInject(R.id.subscribe_classify_listview)
	private ListView classifyListView;

	@ViewInject(R.id.subscribe_progressbar)
	private ProgressBar progressBar;

	@ViewInject(R.id.subscribe_info_listview)
	private ListView infoListView;
	@ViewInject(R.id.subscribe_nodata)
	private LinearLayout noDataLayout;

	@ViewInject(R.id.subscribe_linear)
	private LinearLayout contentLayout;

	/**
	 * Stays false until the first repository reply, so an empty cache at start keeps the spinner
	 * up instead of flashing the no-data layout.
	 */
	private boolean showEmpty = false;

	// 定制当前绑定的用户id
	public String loginId = "";

	protected Handler handler; // 处理异步请求Handler
	protected SubscribeRepository model;

	private String selectedClassId = ""; // 当前选中的分类
	/**
	 * Static, so it is shared by every instance of this screen; each classify reload resets it to
	 * 0 and each category tap sets it.
	 */
	public static int selectedClassifyPos = 0; // 左侧分类选中的项

	private ArrayList<SubscribeClassifyEntity> classifyList = new ArrayList<SubscribeClassifyEntity>(); // 左侧分类列表
	private ArrayList<SubscribeEntity> infoList = new ArrayList<SubscribeEntity>(); // 右侧信息列表
	private SubscribeClassifyAdapter classifyAdapter;
	private SubscribeAdapter infoAdapter;

	@Override
	public void readIntentExtras() {
		// Null when the caller sent no extra; it is kept as an empty string so the adapter gets an
		// empty string rather than null.
		loginId = getIntent().getStringExtra("loginid");
		if (loginId == null) {
			loginId = "";
		}

		super.readIntentExtras();
	}

	@Override
	public void initView() {

		// 标题栏设置
		backImg.setVisibility(View.VISIBLE);
		titleText.setText(R.string.subscribe_title);

		// 加载数据
		progressBar.setVisibility(View.VISIBLE);
		// Both panes stay hidden behind the spinner until loadClassifies finds at least one
		// category.
		noDataLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);

		// 分类列表事件
		classifyListView.setOnItemClickListener(classifyItemClickListener);

		// 信息列表事件
		infoListView.setOnItemClickListener(infoItemClickListener);

		super.initView();
	}

	// 获取数据
	@SuppressLint("HandlerLeak")
	@Override
	public void initData() {
		// Created before the repository, which is given this handler to post its replies to.
		handler = new Handler() {
			// 方法实现由热修复框架在运行时注册
			static {
				fixHelper.fixfunc(new int[] { 220, 1 });
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			// Each reply (or failure) of the repository: show what is now saved. After the first one
			// an empty classify list shows the no-data layout.
			@Override
			public void handleMessage(Message msg) {
				showEmpty = true;
				progressBar.setVisibility(View.GONE);
				loadClassifies();
				loadInfos();
			}
		};
		model = new SubscribeRepository(this, handler);

		// 左侧分类列表
		classifyAdapter = new SubscribeClassifyAdapter(this, classifyList);
		classifyListView.setAdapter(classifyAdapter);

		// 右侧信息列表
		infoAdapter = new SubscribeAdapter(this, infoList, loginId);
		infoListView.setAdapter(infoAdapter);

		// Shows whatever the repository already holds before the requests in refreshData return.
		loadClassifies();
		loadInfos();
		refreshData();

		super.initData();
	}

	private void loadClassifies() {
		// 加载分类
		classifyList = model.getClassifies();
		// Every reload goes back to the first category, even if another one was tapped before the
		// reply came.
		selectedClassifyPos = 0;
		classifyAdapter.setEntities(classifyList);
		if (classifyList.size() > 0) {
			selectedClassId = classifyList.get(0).getClassid();
			progressBar.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		} else if (showEmpty) {
			// An empty list after a reply swaps the content for the no-data layout, and the
			// handler has already hidden the spinner; with no categories, selectedClassId keeps
			// its old value.
			noDataLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	private void loadInfos() {
		// Filters by selectedClassId, so this must follow loadClassifies or a category tap that
		// updates that id.
		infoList = model.getSubscribesByClassId(selectedClassId);
		infoAdapter.setEntities(infoList);

	}

	// 请求数据刷新
	public void refreshData() {
		model.requestClassifies();
		model.requestSubscribeList();
	}

	// 左侧分类列表事件
	public AdapterView.OnItemClickListener classifyItemClickListener = new AdapterView.OnItemClickListener() {
		// 方法实现由热修复框架在运行时注册
		static {
			fixHelper.fixfunc(new int[] { 204, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			selectedClassifyPos = position;
			// Reads the field list, which loadClassifies also hands to the adapter, so the
			// position maps to the row that was tapped.
			selectedClassId = classifyList.get(position).getClassid();
			classifyAdapter.notifyDataSetChanged();
			loadInfos();
		}
	};

	// 右侧信息列表事件
	public AdapterView.OnItemClickListener infoItemClickListener = new AdapterView.OnItemClickListener() {
		// 方法实现由热修复框架在运行时注册
		static {
			fixHelper.fixfunc(new int[] { 164, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		// Opens the resource's news list, as a subscription in SubscribeMyListActivity does.
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			SubscribeEntity entity = infoList.get(position);
			Bundle bundle = new Bundle();
			bundle.putString("resourceid", entity.getResourceId());
			bundle.putString("title", entity.getResourceName());
			// The target is named by a string, so renaming that class breaks this only at run
			// time; the bundle carries resourceid and title under these keys.
			Intent intent = new Intent().setClassName(SubscribeListActivity.this,
					"com.eldero.android.product.components.WrapFragmentActivity");
			intent.putExtra("type", 4);
			intent.putExtra("bundle", bundle);
			startActivity(intent);
		}
	};

	// 返回
	@OnClick(R.id.top_arrow_back_img)
	public void backClick(View v) {
		onBackPressed();
	}
}
