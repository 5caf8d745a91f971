/*
 * Shows a paged list of info items for one category, read from the fragment's arguments.
 * onActivityCreated sets things up in order: first the handler, model and adapter, then the top
 * bar and listeners, then the network service binding, and last the first load. The model answers
 * only through the handler built in initViews, which fills the shared entities list that the
 * adapter draws. Opening an item stores its index in position, so the updated item returned by
 * that screen can replace it.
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
import android.widget.AdapterView;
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
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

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

	/**
	 * Draws the same entities list the handler fills, so each change to the list needs
	 * notifyDataSetChanged.
	 */
	protected InfoListAdapter adapter;

	/**
	 * Created in initViews and given to the model, which posts page results and errors here.
	 */
	public Handler handler;

	protected InfoListModel model;
	/**
	 * Index into entities of the item last opened. handleIntent writes the returned item back at
	 * this index.
	 */
	protected int position;
	protected String categoryId;
	protected ArrayList<InfoListEntity> entities = new ArrayList<InfoListEntity>();
	protected ArrayList<InfoListEntity> cachedEntities = new ArrayList<InfoListEntity>();
	/**
	 * True until the handler shows the first page. After that, the handler updates the empty-state
	 * view instead of scheduling the auto refresh.
	 */
	protected boolean firstLoad = true;
	/**
	 * Set by loadMore and cleared by the handler on any reply.
	 */
	protected boolean loading = false;
	/**
	 * The last page merged. After pages 1 and 2, loadMore requests page 3.
	 */
	protected int pageIndex = 1;
	protected String keyword = "";
	protected String sortField = "";
	protected String sortOrder = "";
	protected int pageSize = 1;
	protected String searchText = "";
	/**
	 * When false, the first page is not followed by the timed refresh.
	 */
	protected boolean autoRefresh = true;
	/**
	 * Set in onCreateView from the container type and read by initTopBar.
	 */
	protected boolean showTitle = true;
	private int state = 0;
	/**
	 * Set true only in onServiceConnected, so onDestroy unbinds only after a connection was made.
	 */
	private boolean serviceBound = false;

	/**
	 * On connect, stores the service, sets the bound flag and registers an InfoListFragment2$5$1
	 * as the service's listener. On disconnect, clears both the flag and the reference.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		static {
			fixHelper.fixfunc(new int[]{2333, 2334});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast expects the service's LocalBinder; any other binder type throws
			// ClassCastException.
			access$2300(InfoListFragment2.this, ((NetworkStateService.LocalBinder) service).getService());
			access$2400(InfoListFragment2.this, true);
			// The listener is set after networkService is stored, because access$2100 reads that
			// same field.
			access$2100(InfoListFragment2.this).setListener(new InfoListFragment2$5$1(InfoListFragment2.this));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			access$2400(InfoListFragment2.this, false);
			access$2300(InfoListFragment2.this, null);
		}
	};

	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		static {
			fixHelper.fixfunc(new int[]{2276, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		/** Opens the item (row 0 is the list's header) and marks it read. */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Row positions count the list header, so row 1 maps to entities index 0.
			InfoListFragment2.this.position = position - 1;
			InfoListEntity entity = entities.get(position - 1);
			// The item is marked read on the model and on the object before the redraw, so the row
			// shows as read at once.
			model.markRead(entity.getInfoId(), entity.getResourceId());
			entity.setRead(true);
			adapter.notifyDataSetChanged();
			// Request code 1 is not checked on return; onActivityResult filters on result codes 33
			// and 44 instead.
			startActivityForResult(IntentHelper.getInfoIntent(getActivity(), entity, "", ""), 1);
		}
	};

	// 向热修复框架注册本地方法
	static {
		fixHelper.fixfunc(new int[]{783, 784, 785, 786, 787, 788, 789, 790, 791, 792, 793, 794, 795, 796});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * These three static helpers read or write networkService and serviceBound for the anonymous
	 * ServiceConnection. The two setters return the value they stored.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.infolist_fragment, container, false);
		// Fills every @ViewInject field from rootView, so none of those views may be used before
		// this call.
		ViewUtils.inject(this, rootView);
		// A column's tab (a page of its ViewPager) has no title bar (support-v4 r7: no getParentFragment).
		showTitle = !(container instanceof ViewPager);
		return rootView;
	}

	/**
	 * The title bar is hidden inside a ViewPager. In a SlideMenuActivity both menu buttons show;
	 * elsewhere only the arrow back image shows.
	 */
	public void initTopBar() {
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
		// A pull requests page 1; load-more requests the next page.
		listView.setOnRefreshListener(new InfoListFragment2$2(this));
		listView.setOnLoadListener(new InfoListFragment2$3(this));
	}

	protected void loadData() {
		// The cached page first; the handler then refreshes from the server.
		model.loadEntries(categoryId, 1);
	}

	/**
	 * Replaces the entry at position with the serialized listEntity extra, so position must still
	 * point at the item that was opened.
	 */
	public void handleIntent(Intent data) {
		entities.set(position, (InfoListEntity) data.getSerializableExtra("listEntity"));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The arguments must be set, or the next line throws. resourceid gives the category, and
		// issearch equal to 1 shows the search entry.
		Bundle bundle = getArguments();
		categoryId = bundle.getString("resourceid");
		titleText.setText(bundle.getString("title"));
		searchView.setVisibility(bundle.getInt("issearch") == 1 ? View.VISIBLE : View.GONE);
		// initViews comes first because it creates the handler, model and adapter. loadData comes
		// last, so the list is fully wired before any reply can arrive.
		initViews();
		initTopBar();
		initListeners();
		setupListeners();
		bindNetworkService();
		loadData();
	}

	@SuppressLint("HandlerLeak")
	public void initViews() {
		// Built on the thread running onActivityCreated, which is the main thread, so its replies
		// can touch the views.
		handler = new InfoListFragment2$1(this);
		model = new InfoListModel(getActivity(), handler);
		adapter = new InfoListAdapter(entities, getActivity());
		listView.setAdapter(adapter);
		// Load-more stays off until the handler receives a full page.
		listView.setCanLoadMore(false);
	}

	private void bindNetworkService() {
		// With no network available, the listener's onStateChanged(false) is called right away,
		// before the service is bound.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			new InfoListFragment2$5$1(this).onStateChanged(false);
		}
		// BIND_AUTO_CREATE starts the service if it is not running. The binding is released in
		// onDestroy once serviceBound is true.
		getActivity().bindService(new Intent(getActivity(), NetworkStateService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * Requests the page after pageIndex. With pageIndex 3 it asks for page 4, and the handler sets
	 * pageIndex to 4 when that page arrives.
	 */
	public void loadMore() {
		loading = true;
		model.refreshList(categoryId, pageIndex + 1);
	}

	public void setupListeners() {
		topBackLayout.setOnClickListener(this);
		topButtonLayout.setOnClickListener(this);
		topPromptMessage.setRightImgClickListener(this);
		searchView.setOnClickListener(new InfoListFragment2$4(this));
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onClick(View view) {
		// The back button opens the left menu in a SlideMenuActivity and otherwise finishes the
		// activity. The right button casts to SlideMenuActivity, the only case where initTopBar
		// made it visible.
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
		// Only the hide flag is handled; any other flag leaves the prompt as it is.
		if ("hide".equals(flag)) {
			topPromptMessage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 33 or 44, with non-null data and a result extra of readok, carries an
		// updated item. Anything else is ignored.
		if ((resultCode == 33 || resultCode == 44) && data != null && "readok".equals(data.getStringExtra("result"))) {
			handleIntent(data);
		}
	}

	@Override
	public void onDestroy() {
		// serviceBound is checked before super.onDestroy, while getActivity() still returns the
		// host activity.
		if (serviceBound) {
			getActivity().unbindService(serviceConnection);
		}
		super.onDestroy();
	}

}
