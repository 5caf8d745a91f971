package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.TopPromptMessage;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.control.receiver.NetworkStateService;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * List screen built on a SingleLayoutListView. NewApi lint is silenced for the whole class, so any
 * call above the minimum SDK needs its own version check.
 */
@SuppressLint("NewApi")
public class InfoListFragment2 extends Fragment implements View.OnClickListener, TopPromptMessage.PromptListener {

	// 网络状态服务
	private NetworkStateService networkService;

	protected View rootView;

	@ViewInject(R.id.list_search)
	protected View searchView;

	@ViewInject(R.id.top_btn_rl)
	public RelativeLayout topButtonLayout;

	@ViewInject(R.id.top_setting_btn)
	public ImageView settingButton;

	@ViewInject(R.id.top_rl)
	public RelativeLayout topLayout;

	@ViewInject(R.id.top_back_rl)
	private RelativeLayout topBackLayout;

	@ViewInject(R.id.top_back_img)
	private ImageView topBackImage;

	@ViewInject(R.id.top_arrow_back_img)
	private ImageView topArrowBackImage;

	@ViewInject(R.id.top_title_txt)
	public TextView titleText;

	@ViewInject(R.id.list_nodata_layout)
	public LinearLayout noDataLayout;

	@ViewInject(R.id.list)
	public SingleLayoutListView listView;

	@ViewInject(R.id.list_topmessage)
	public TopPromptMessage topPromptMessage;

	protected InfoListAdapter adapter;

	public Handler handler;

	protected InfoListModel model;
	protected int position;
	protected String categoryId;
	/**
	 * Rows shown by the adapter. cachedEntities is a separate list, so changing one does not touch
	 * the other.
	 */
	protected ArrayList<InfoListEntity> entities = new ArrayList<InfoListEntity>();
	protected ArrayList<InfoListEntity> cachedEntities = new ArrayList<InfoListEntity>();
	protected boolean firstLoad = true;
	protected boolean loading = false;
	/**
	 * Paging starts at 1, not 0.
	 */
	protected int pageIndex = 1;
	protected String keyword = "";
	protected String sortField = "";
	protected String sortOrder = "";
	protected int pageSize = 1;
	protected String searchText = "";
	protected boolean autoRefresh = true;
	protected boolean showTitle = true;
	private int state = 0;
	/**
	 * Written only through access$2400, so the connection callbacks can flip it.
	 */
	private boolean serviceBound = false;

	/**
	 * The platform delivers these callbacks on the main thread. The bodies are native and get
	 * registered in this class's static block.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		static {
			fixHelper.fixfunc(new int[]{2333, 2334});
			// SDK_INT is at least 1 on any device, so this branch never runs.
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native void onServiceConnected(ComponentName name, IBinder service);

		@Override
		public native void onServiceDisconnected(ComponentName name);
	};

	/**
	 * Row click handler for listView. Like the other native methods, its body comes from the
	 * fixHelper registration.
	 */
	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		static {
			fixHelper.fixfunc(new int[]{2276, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
	};

	// 向热修复框架注册本地方法
	static {
		// Runs once when the class is loaded, before any native method below can be called.
		fixHelper.fixfunc(new int[]{783, 784, 785, 786, 787, 788, 789, 790, 791, 792, 793, 794, 795, 796});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Accessors that let nested classes reach private fields. The setters return the value they
	 * stored, so a caller can use the assignment as an expression.
	 */
	static NetworkStateService access$2100(InfoListFragment2 fragment) {
		return fragment.networkService;
	}

	static NetworkStateService access$2300(InfoListFragment2 fragment, NetworkStateService service) {
		fragment.networkService = service;
		return service;
	}

	static boolean access$2400(InfoListFragment2 fragment, boolean bound) {
		fragment.serviceBound = bound;
		return bound;
	}

	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	public native void initTopBar();

	public native void initListeners();

	protected native void loadData();

	public native void handleIntent(Intent data);

	@Override
	public native void onActivityCreated(Bundle savedInstanceState);

	/**
	 * The handler created here keeps the fragment reachable while its messages are queued.
	 */
	@SuppressLint("HandlerLeak")
	public native void initViews();

	private native void bindNetworkService();

	public native void loadMore();

	public native void setupListeners();

	@Override
	public native void onClick(View view);

	@Override
	public native void onPromptClicked(String flag);

	@Override
	public native void onActivityResult(int requestCode, int resultCode, Intent data);

	@Override
	public native void onDestroy();

}
