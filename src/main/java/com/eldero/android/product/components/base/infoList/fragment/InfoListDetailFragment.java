/*
 * A Fragment that shows one category's items in a pull-to-refresh list with paging, a title bar, a
 * search entry and a network prompt. onActivityCreated reads the arguments and wires everything in
 * a fixed order: the handler, model and adapter, then the top bar, the listeners, a bind to
 * NetworkStateService, and finally a request for page 1. The model answers through the handler,
 * which fills entities and the adapter and tracks pageIndex. Refresh asks for page 1 again, and
 * load-more asks for pageIndex + 1. The service connection stores the service and registers a
 * network listener that updates the prompt bar.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.TopPromptMessage;
import com.eldero.android.platform.util.net.NetworkUtils;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.control.receiver.NetworkStateService;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter2;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * List screen using InfoListAdapter2 on a SingleLayoutListView. NewApi lint is off for the whole
 * class, so newer APIs need their own version checks.
 */
@SuppressLint("NewApi")
public class InfoListDetailFragment extends Fragment implements View.OnClickListener, TopPromptMessage.PromptListener {

	// 网络状态服务
	private NetworkStateService networkService;

	protected View rootView;

	/**
	 * Null until xUtils injects views by id from the inflated layout, so these fields are
	 * non-final.
	 */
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

	protected InfoListAdapter2 adapter;

	public Handler handler;

	protected InfoListModel model;
	/**
	 * Row that handleIntent replaces; it must be a valid index into entities when a result
	 * arrives.
	 */
	protected int position;
	/**
	 * Taken from the "resourceid" argument and sent with every model request.
	 */
	protected String categoryId;
	protected ArrayList<InfoListEntity> entities = new ArrayList<InfoListEntity>();
	protected ArrayList<InfoListEntity> cachedEntities = new ArrayList<InfoListEntity>();
	/**
	 * True until the handler applies its first page, which schedules the delayed refresh instead
	 * of updating the empty view.
	 */
	protected boolean firstLoad = true;
	/**
	 * Set by loadMore and cleared by the handler on any result message except STATE_NONE.
	 */
	protected boolean loading = false;
	/**
	 * Page numbers start at 1.
	 */
	protected int pageIndex = 1;
	protected String keyword = "";
	protected String sortField = "";
	protected String sortOrder = "";
	protected int pageSize = 1;
	protected String searchText = "";
	/**
	 * Read only after the first page; false keeps the handler from scheduling the follow-up
	 * refresh.
	 */
	protected boolean autoRefresh = true;
	protected boolean showTitle = true;
	private int state = 0;
	/**
	 * Set only through access$2400, so the connection callbacks can update it.
	 */
	private boolean serviceBound = false;

	/**
	 * The platform calls these on the main thread. Their native bodies are registered in this
	 * class's static block.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		static {
			fixHelper.fixfunc(new int[]{2403, 2404});
			// SDK_INT is 1 or more on every device, so this branch is never taken.
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast needs the binder to be a NetworkStateService.LocalBinder.
			access$2300(InfoListDetailFragment.this, ((NetworkStateService.LocalBinder) service).getService());
			access$2400(InfoListDetailFragment.this, true);
			// Runs after the service is stored, because access$2100 reads it back to set the
			// listener.
			access$2100(InfoListDetailFragment.this).setListener(new InfoListDetailFragment$5$1(InfoListDetailFragment.this));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			access$2400(InfoListDetailFragment.this, false);
			access$2300(InfoListDetailFragment.this, null);
		}
	};

	// 向热修复框架注册本地方法
	static {
		// Runs once at class load, ahead of any call to the native methods below.
		fixHelper.fixfunc(new int[]{724, 725, 726, 727, 728, 729, 730, 731, 732, 733, 734, 735, 736, 737});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Let nested classes read and write private fields. The setters return what they assigned.
	 */
	static NetworkStateService access$2100(InfoListDetailFragment fragment) {
		return fragment.networkService;
	}

	static NetworkStateService access$2300(InfoListDetailFragment fragment, NetworkStateService service) {
		fragment.networkService = service;
		return service;
	}

	static boolean access$2400(InfoListDetailFragment fragment, boolean bound) {
		fragment.serviceBound = bound;
		return bound;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.infolist_fragment, container, false);
		// Must follow inflation; every @ViewInject field is null until this call.
		ViewUtils.inject(this, rootView);
		// A column's tab (a page of its ViewPager) has no title bar (support-v4 r7: no getParentFragment).
		showTitle = !(container instanceof ViewPager);
		return rootView;
	}

	public void initTopBar() {
		// Depends on showTitle from onCreateView, so the view must already exist.
		topLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		if (getActivity() instanceof SlideMenuActivity) {
			topBackImage.setVisibility(View.VISIBLE);
			topButtonLayout.setVisibility(View.VISIBLE);
			settingButton.setVisibility(View.VISIBLE);
		} else {
			topArrowBackImage.setVisibility(View.VISIBLE);
		}
	}

	public void initListeners() {
		listView.setOnRefreshListener(new InfoListDetailFragment$2(this));
		listView.setOnLoadListener(new InfoListDetailFragment$3(this));
	}

	/**
	 * Page 1's result arrives with what 1, so it replaces entities instead of appending to them.
	 */
	protected void loadData() {
		// The cached page first; the handler then refreshes from the server.
		model.loadEntries(categoryId, 1);
	}

	public void handleIntent(Intent data) {
		// The list keeps its length: only the entity at position is swapped for the one returned
		// by the opened screen.
		entities.set(position, (InfoListEntity) data.getSerializableExtra("listEntity"));
		adapter.setItems(entities);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments() must not be null here.
		categoryId = bundle.getString("resourceid");
		titleText.setText(bundle.getString("title"));
		// issearch 1 shows the search entry; any other value, or a missing key read as 0, hides
		// it.
		searchView.setVisibility(bundle.getInt("issearch") == 1 ? View.VISIBLE : View.GONE);
		// initViews comes first because it creates the handler, model and adapter that the later
		// steps use, and loadData comes last so its result finds everything wired.
		initViews();
		initTopBar();
		initListeners();
		setupListeners();
		bindNetworkService();
		loadData();
	}

	/**
	 * The handler made here keeps the fragment reachable while messages are pending.
	 */
	@SuppressLint("HandlerLeak")
	public void initViews() {
		// Created on the main thread, so its messages are handled there.
		handler = new InfoListDetailFragment$1(this);
		model = new InfoListModel(getActivity(), handler);
		adapter = new InfoListAdapter2(entities, getActivity());
		listView.setAdapter(adapter);
		// Load-more stays off until the handler receives a full page.
		listView.setCanLoadMore(false);
	}

	private void bindNetworkService() {
		// Checked first so that an offline start shows the prompt at once, before the service
		// connects.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			new InfoListDetailFragment$5$1(this).onStateChanged(false);
		}
		// BIND_AUTO_CREATE creates the service if needed; the connection callbacks arrive later.
		getActivity().bindService(new Intent(getActivity(), NetworkStateService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	public void loadMore() {
		// Example: with pageIndex 2 this asks for page 3, and the handler sets pageIndex to 3 when
		// that page arrives.
		loading = true;
		model.refreshList(categoryId, pageIndex + 1);
	}

	public void setupListeners() {
		topBackLayout.setOnClickListener(this);
		topButtonLayout.setOnClickListener(this);
		topPromptMessage.setRightImgClickListener(this);
		searchView.setOnClickListener(new InfoListDetailFragment$4(this));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.top_back_rl) {
			if (getActivity() instanceof SlideMenuActivity) {
				((SlideMenuActivity) getActivity()).showLeftMenu();
			} else {
				getActivity().finish();
			}
		} else if (view.getId() == R.id.top_btn_rl) {
			((SlideMenuActivity) getActivity()).showRightMenu();
		}
	}

	@Override
	public void onPromptClicked(String flag) {
		// Only the "hide" flag acts; any other flag is ignored.
		if ("hide".equals(flag)) {
			topPromptMessage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Needs result code 33 or 44 and a result of "readok"; requestCode is not checked.
		if ((resultCode == 33 || resultCode == 44) && data != null && "readok".equals(data.getStringExtra("result"))) {
			handleIntent(data);
		}
	}

	@Override
	public void onDestroy() {
		// True only between onServiceConnected and onServiceDisconnected, and only then is the
		// service unbound.
		if (serviceBound) {
			getActivity().unbindService(serviceConnection);
		}
		super.onDestroy();
	}

}
