/*
 * Lists the signed-in user's subscriptions from SubscribeRepository, with pull-to-refresh, opening
 * a resource on tap and a stick or unstick dialog on long press. initData draws the saved list,
 * then requests categories, subscriptions and the user's subscription detail. Each repository
 * reply reaches the handler, which reloads the list, toggles the empty view and ends the pull
 * animation. The static needRefresh flag lets other screens ask for a reload when this one
 * resumes. The title-bar buttons open SubscribeListActivity for the same user.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.subscribe.adapter.MySubscribeAdapter;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeRepository;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

// 我的信息定制页
@ContentView(R.layout.subscribe_my_infolist)
public class SubscribeMyListActivity extends BaseActivity {

	private MySubscribeAdapter subscribeAdapter;

	// 标题栏控件
	@ViewInject(R.id.top_btn_rl)
	public RelativeLayout topBtnLayout;
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backImg;
	@ViewInject(R.id.top_subscribe_btn)
	public ImageView subscribeBtn;
	@ViewInject(R.id.top_title_txt)
	public TextView titleText; // 标题

	@ViewInject(R.id.my_subscribe_progressbar)
	private ProgressBar progressBar; // 加载数据提示
	@ViewInject(R.id.my_subscribe_info_list)
	public SingleLayoutListView listView; // 列表

	@ViewInject(R.id.nodata_layout)
	private LinearLayout noDataLayout; // 列表为空提示

	protected Handler handler; // 处理异步请求Handler
	protected SubscribeRepository model; // 定制Model

	// 用户
	public String userId = "";

	// 记录点击位置
	private int position = 0;

	/**
	 * Static and public, so other code can set it; onResume reads it and clears it, so one request
	 * causes one reload.
	 */
	public static boolean needRefresh = false; // 在其他地方返回的时候是否需要刷新

	private AlertDialog dialog; // 置顶、取消订阅提示窗口

	private ArrayList<SubscribeEntity> subscribeList = new ArrayList<SubscribeEntity>(); // 列表

	private SubscribeEntity selectedEntity = new SubscribeEntity(); // 选中项

	@Override
	protected void onResume() {

		// 刷新列表
		super.onResume();

		if (needRefresh) {
			// This only reloads from the repository; no network request is sent here.
			loadData();

			updateEmptyView();

			needRefresh = false;
		}

	}

	@Override
	public void readIntentExtras() {
		// 得到用户id,用户未登录就不予处理
		UserInfoEntity loginInfo = new UserInfoLoader(this, null).getUserInfo();
		if (loginInfo != null) {
			// Stays an empty string when no user is signed in, and that empty value is still sent
			// by refreshData and subClick.
			userId = loginInfo.getUserId();
		}

		super.readIntentExtras();
	}

	@Override
	public void initView() {

		// 标题栏
		topBtnLayout.setVisibility(View.VISIBLE);
		backImg.setVisibility(View.VISIBLE);
		subscribeBtn.setVisibility(View.VISIBLE);
		titleText.setText(R.string.subscribe_my_title);

		// 加载数据提示
		progressBar.setVisibility(View.VISIBLE);

		// 设置加载和刷新
		listView.setCanLoadMore(false);
		// Only pull-to-refresh is enabled; the whole list comes from the repository at once, so
		// there is no paging.
		listView.setAutoLoadMore(false);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(true);
		listView.setDoRefreshOnUIChanged(false);

		// 设置事件
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);

		super.initView();
	}

	// 获取数据
	@SuppressLint("HandlerLeak")
	@Override
	public void initData() {

		// Built before the repository, which posts its replies to this handler.
		handler = new Handler() {
			// 方法实现由热修复框架在运行时注册
			static {
				fixHelper.fixfunc(new int[] { 569, 1 });
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			// Each reply (or failure) of the repository: show the saved subscriptions.
			@Override
			public void handleMessage(Message msg) {
				progressBar.setVisibility(View.GONE);
				loadData();
				updateEmptyView();
				// Ends the pull-to-refresh state started through refreshListener; it is also
				// called for replies to the requests sent from initData.
				listView.onRefreshComplete();
			}
		};
		model = new SubscribeRepository(this, handler);

		// 我的订阅列表适配
		subscribeAdapter = new MySubscribeAdapter(this, subscribeList);

		listView.setAdapter(subscribeAdapter);

		// 加载数据
		loadData();

		// 数据刷新
		refreshData();

		super.initData();
	}

	// 重载数据
	public void loadData() {

		// 加载列表
		subscribeList = model.getMySubscribes();

		// An empty or null result leaves the spinner showing until the handler hides it when a
		// reply arrives.
		if (subscribeList != null && subscribeList.size() > 0) {
			progressBar.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		subscribeAdapter.setEntities(subscribeList);
	}

	public void updateEmptyView() {
		// Null counts as empty here, so the no-data layout shows.
		if (subscribeList != null && subscribeList.size() > 0) {
			noDataLayout.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	// 请求数据刷新
	public void refreshData() {
		model.requestClassifies();
		model.requestSubscribeList();
		// With no signed-in user, userId is empty and is still sent.
		model.requestSubscribeDetail(userId);
	}

	// 我的订阅列表刷新事件
	public SingleLayoutListView.OnRefreshListener refreshListener = new SingleLayoutListView.OnRefreshListener() {
		// 方法实现由热修复框架在运行时注册
		static {
			fixHelper.fixfunc(new int[] { 550, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onRefresh() {
			refreshData();
		}
	};

	public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		// 方法实现由热修复框架在运行时注册
		static {
			fixHelper.fixfunc(new int[] { 576, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Rows start at 1, after the list's header.
			SubscribeMyListActivity.this.position = position - 1;
			// The entity is kept in selectedEntity because the dialog's click handlers read it
			// later, when a button is tapped.
			selectedEntity = subscribeList.get(position - 1);
			showTopDialog();
			return true;
		}
	};

	public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		// 方法实现由热修复框架在运行时注册
		static {
			fixHelper.fixfunc(new int[] { 588, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		// Opens the subscribed resource's news list.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Uses the same header offset as the long press: list row 1 is subscribeList index 0.
			SubscribeEntity entity = subscribeList.get(position - 1);
			Bundle bundle = new Bundle();
			bundle.putString("resourceid", entity.getResourceId());
			bundle.putString("title", entity.getResourceName());
			Intent intent = new Intent().setClassName(SubscribeMyListActivity.this,
					"com.eldero.android.product.components.WrapFragmentActivity");
			intent.putExtra("type", 4);
			intent.putExtra("bundle", bundle);
			openActivity(SubscribeMyListActivity.this, intent);
		}
	};

	// 返回
	@OnClick(R.id.top_arrow_back_img)
	public void backClick(View v) {
		onBackPressed();
	}

	// 跳转到添加订阅列表
	@OnClick({ R.id.top_btn_rl, R.id.top_subscribe_btn })
	public void subClick(View v) {

		Intent intent = new Intent(SubscribeMyListActivity.this,
				SubscribeListActivity.class);

		// SubscribeListActivity.readIntentExtras reads this back under the same loginid key.
		intent.putExtra("loginid", userId);

		openActivity(SubscribeMyListActivity.this, intent);
	}

	// 显示置顶和删除提示框
	private void showTopDialog() {

		String title; // 对话框标题

		// A new dialog is built on each long press; the field keeps it so the button handlers can
		// dismiss it.
		dialog = new AlertDialog.Builder(SubscribeMyListActivity.this)
				.create();
		dialog.setCanceledOnTouchOutside(true);

		Window window = dialog.getWindow();

		// show() comes before setContentView because an AlertDialog installs its own layout when
		// first shown, and that would replace the custom layout.
		dialog.show();
		window.setContentView(R.layout.subscribe_dialog);
		window.setGravity(Gravity.CENTER);
		// Clearing this flag lets the dialog window take input-method focus.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// 窗口的宽度
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog takes 80 percent of the screen width; for example, a 1080-pixel-wide screen
		// gives an 864-pixel dialog.
		lp.width = (int) (metrics.widthPixels * 0.8);
		window.setAttributes(lp);

		// 获取对话框控件
		TextView titleTipTv = (TextView) window.findViewById(R.id.dialog_title);
		TextView topTv = (TextView) window.findViewById(R.id.dialog_stick);
		TextView cancleTv = (TextView) window.findViewById(R.id.dialog_cancle);
		ProgressBar bar = (ProgressBar) window
				.findViewById(R.id.dialog_progressbar);

		// 设置窗口
		title = selectedEntity.getResourceName();
		titleTipTv.setText(title);

		// 是否为置顶
		if (selectedEntity.getTopid() != 0) {
			// A non-zero topid marks a stuck subscription, so the button offers to unstick it.
			topTv.setText(R.string.subscribe_top_cancle);
		} else {
			topTv.setText(R.string.subscribe_top);
		}

		// 置顶或取消置顶事件
		topTv.setOnClickListener(new View.OnClickListener() {
			// 方法实现由热修复框架在运行时注册
			static {
				fixHelper.fixfunc(new int[] { 810, 1 });
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			// Sticks the subscription above the others, or puts a stuck one back in place.
			@Override
			public void onClick(View v) {
				// Unsticking writes 0; sticking writes one above the highest topid, so if the
				// maximum is 3 this item gets 4.
				int topId = selectedEntity.getTopid() != 0 ? 0 : model.getMaxTopId() + 1;
				// The change is saved locally first, so loadData below shows it without waiting
				// for the server request.
				model.addSubscribe(selectedEntity.getResourceId(), topId);
				model.requestAddSubscribe(userId, selectedEntity.getResourceId(), topId);
				loadData();
				dialog.dismiss();
			}
		});

		// 关闭对话框事件
		cancleTv.setOnClickListener(new View.OnClickListener() {
			// 方法实现由热修复框架在运行时注册
			static {
				fixHelper.fixfunc(new int[] { 773, 1 });
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}
}
