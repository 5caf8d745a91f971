/*
 * Fragment that shows a pull-to-refresh list of cards for one resourceid argument. After view
 * injection, onActivityCreated sets up the header, a Handler, the CardInfoModel and the
 * CardInfoAdapter, then asks the model for the saved first page and a server request. Every answer
 * comes back as a message to the handler, which passes card lists to showList and otherwise ends
 * the spinners or shows an error toast. Pulling down sets loadMode 1 to replace the list; pulling
 * up sets 2 to append the cards after the last card's orderid. A bound NetworkStateService keeps
 * the no-network prompt current until onDestroy unbinds it.
 */
package com.eldero.android.product.components.base.cardInfoList.fragment;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.net.NetworkUtils;
import com.eldero.android.platform.mydefinedview.TopPromptMessage;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.control.receiver.NetworkStateService;
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.cardInfoList.adapter.CardInfoAdapter;
import com.eldero.android.product.components.base.cardInfoList.model.CardEntity;
import com.eldero.android.product.components.base.cardInfoList.model.CardInfoModel;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Timer;

public class CardInfoFragment extends Fragment implements TopPromptMessage.PromptListener {
	private Handler handler;
	private CardInfoModel cardModel;
	private NetworkStateService networkService;
	/**
	 * True only when bindService succeeded, so onDestroy unbinds only a connection it holds.
	 */
	private boolean serviceBound = false;
	private View rootView;
	/**
	 * Shared with the adapter by reference: showList replaces it in mode 1 or appends to it in
	 * mode 2, then hands it back through setData.
	 */
	private ArrayList<CardEntity> cardList = new ArrayList<CardEntity>();
	private int currentPage = 0;
	/**
	 * Turned on by the first server answer, so the saved first page alone never shows the no-data
	 * layout.
	 */
	private boolean showEmptyHint = false;//是否展示空白提示条
	private CardInfoAdapter adapter;
	protected String lastOrderId = "";//标志最后一条数据的orderid
	protected String resourceId = "";//获取数据的基础条件
	protected int loadMode = 1;//刷新模式：1为下拉刷新，2为上拉加载
	protected int startPage = 1;//起始页为1
	/**
	 * Decided in onCreateView; false hides the whole top bar in initView.
	 */
	protected boolean isTopLevel = true;
	/**
	 * True when the host is a SlideMenuActivity. It decides the header icons and what the back
	 * area does, and the right button's cast relies on it.
	 */
	protected boolean isSlidingMenu = true;
	protected String title;
	//顶部布局
	@ViewInject(R.id.top_rl) public RelativeLayout topLayout;
	@ViewInject(R.id.top_back_rl) private RelativeLayout backLayout;
	@ViewInject(R.id.top_title_txt) public TextView titleText;
	@ViewInject(R.id.top_btn_rl) public RelativeLayout topButtonLayout;
	@ViewInject(R.id.top_back_img) private ImageView backImage;
	@ViewInject(R.id.top_setting_btn) public ImageView settingButton;
	@ViewInject(R.id.top_arrow_back_img) private ImageView arrowBackImage;
	@ViewInject(R.id.card_list_nodata) private LinearLayout noDataLayout;
	@ViewInject(R.id.list_topmessage) public TopPromptMessage promptMessage;
	@ViewInject(R.id.card_list) private SingleLayoutListView listView;//要展示的带下拉刷新控件的listView
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
	    rootView = inflater.inflate(R.layout.card_infolist, container, false);
	    // Injection fills every @ViewInject field and must come before onActivityCreated touches
	    // them.
	    ViewUtils.inject(this, rootView);
	    if(getActivity() instanceof SlideMenuActivity){
			isSlidingMenu = true;
		}else{
			isSlidingMenu = false;
		}
	    if(!(container instanceof ViewPager)){ // support-v4 r7 has no getParentFragment: a nested page sits in its parent's ViewPager
  		  isTopLevel = true;
  	  	}else{
  		  isTopLevel = false;
  	  	}
	    return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: initView loads resourceId and the title first, and the handler must exist
		// before initComponents gives it to the model.
		initView();
		initHandler();
		initComponents();
		checkNetwork();//切入界面时检查网络情况
	}
	
	/**
	 * 加载来自activity传进的参数
	 */
	@SuppressLint("NewApi")
	public void loadArguments(){
		Bundle bundle = this.getArguments();
		if (bundle != null) {
        	resourceId = bundle.getString("resourceid","");
        	title = bundle.getString("title", "");
        }
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(){
		loadArguments();
		titleText.setText(title);
        if(isTopLevel){
  			topLayout.setVisibility(View.VISIBLE);
  	  	}else{
  			topLayout.setVisibility(View.GONE);
  	  	}
  		if(isSlidingMenu){
  			backImage.setVisibility(View.VISIBLE);
  			topButtonLayout.setVisibility(View.VISIBLE);
  			settingButton.setVisibility(View.VISIBLE);
  		}else{
  			arrowBackImage.setVisibility(View.VISIBLE);
  		}
  		// These are only the start-up settings; showList switches load-more by the size of each
  		// page.
  		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		promptMessage.setRightImgClickListener(this);
	}
	/**
	 * 初始化消息处理
	 **/
	@SuppressLint("HandlerLeak")
	public void initHandler(){
		handler = new Handler(){
			static {
				fixHelper.fixfunc(new int[]{3176, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				if (msg.what == CardInfoModel.code) {
					// arg1: the load mode of a server answer, 0 for the saved first page
					if (msg.arg1 != 0) {
						// Any server answer turns the empty hint on for good and ends the spinners
						// 300 ms later through CardInfoFragment$1$1, which sends what 0 back here;
						// the saved page does neither.
						showEmptyHint = true;
						new Timer().schedule(new CardInfoFragment$1$1(this), 300);
					}
					// The model must put an ArrayList<CardEntity> in obj, or the unchecked cast
					// fails.
					showList((ArrayList<CardEntity>) msg.obj);
				} else {
					// what 0: the load is over (from the timer), or failed (obj = the error)
					listView.onRefreshComplete();
					listView.onLoadMoreComplete();
					// A null obj is the timer's message and shows no toast; AppConfig.BAD_NET
					// picks the bad-network text, and any other object picks the server-error
					// text.
					if (msg.obj != null) {
						ToastHelper.getInstance().show(getString(AppConfig.BAD_NET.equals(msg.obj) ? R.string.bad_net
								: R.string.server_error), getActivity());
					}
				}
			}
		};
	}
	
	/**
	 * 初始化获取数据等相关组件
	 */
	private void initComponents(){
		// The model gets the handler, so all of its results arrive as messages.
		cardModel = new CardInfoModel(getActivity(), handler);
		adapter = new CardInfoAdapter(getActivity(), cardList);
		listView.setAdapter(adapter);
		// Both loads run with loadMode still 1, so whichever answer arrives replaces the whole
		// list.
		loadFirstPage();
		requestData();
		// The listeners are set only after the first requests have gone out.
		listView.setOnRefreshListener(refreshListener);
		listView.setOnLoadListener(loadListener);
		listView.setOnItemClickListener(itemClickListener);
		backLayout.setOnClickListener(backClickListener);
  		topButtonLayout.setOnClickListener(rightClickListener);
	}
		
	/**
	 * 加载第一页
	 */
	public void loadFirstPage(){
		cardModel.loadSavedCards(resourceId, startPage);
	}
	
	/**
	 * 申请加载页面数据列表
	 * means：获取区别上下拉刷新的lastOrderId
	 */
	public void requestData(){
		noDataLayout.setVisibility(View.GONE);
		// Reset each time, so mode 1 always asks from the top; in mode 2 with 5 cards, card 4's
		// orderid is sent.
		lastOrderId = "";
		if(loadMode == 2 && cardList.size() > 0){
			// Concatenating with "" turns the orderid, whatever its type, into a string.
			lastOrderId = "" + cardList.get(cardList.size() - 1).getTag().getOrderid();
		}
		cardModel.requestCards(resourceId, lastOrderId, loadMode);
	}
	
	/**
	 * 控制页面列表的加载
	 * @param data 数据列表
	 */
	public void showList(ArrayList<CardEntity> data){
		if(loadMode == 1) {
			// Mode 1 keeps the given list itself, so later appends in mode 2 go into that same
			// list.
			cardList = data;
		}else if(loadMode == 2) {
			cardList.addAll(data);
		}
		// Until a server answer has come in, the no-data layout keeps whatever visibility it had;
		// requestData has already hidden it.
		if(showEmptyHint){
			if(cardList.size() > 0){
				noDataLayout.setVisibility(View.GONE);
	    	}else{
	    		noDataLayout.setVisibility(View.VISIBLE);
	    	}
		}
		// The check is on the new page, not the whole list: a page of 0 or 1 cards stops
		// load-more, while 2 or more keep it on.
		if(data == null || data.size() < 2){//如果无数据或者count小于2，则将loadMore置为false
	    	listView.setCanLoadMore(false);
		    listView.setAutoLoadMore(false);
	    }else{
	    	listView.setCanLoadMore(true);
		    listView.setAutoLoadMore(true);
	    }
		// Handing the list to the adapter refreshes the ListView.
		adapter.setData(cardList);
	}
	
	/**
	 * 返回按钮点击监听
	 */
	public View.OnClickListener backClickListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{3349, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void onClick(View v) {
			// In a sliding-menu activity the back area opens the left menu; anywhere else it
			// closes the activity.
			if (isSlidingMenu) {
				((SlideMenuActivity) getActivity()).showLeftMenu();
			} else {
				getActivity().finish();
			}
		}
	};
	
	/**
	 * 顶部右侧按钮点击监听
	 */
	public View.OnClickListener rightClickListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{3323, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		// The cast needs a SlideMenuActivity; initView makes this button visible only when
		// isSlidingMenu is true.
		@Override
		public void onClick(View v) {
			((SlideMenuActivity) getActivity()).showRightMenu();
		}
	};
	
	/**
	 * 下拉刷新
	 */
	public SingleLayoutListView.OnRefreshListener refreshListener = new SingleLayoutListView.OnRefreshListener() {
		static {
			fixHelper.fixfunc(new int[]{2602, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void onRefresh() {
			// loadMode must be set before the request, because showList reads it when the answer
			// arrives to choose between replacing and appending.
			loadMode = 1;
			// The saved first page is asked for again along with the server request.
			loadFirstPage();
			requestData();
		}
	};
		
	/**
	 * 上拉加载
	 */
	public SingleLayoutListView.OnLoadListener loadListener = new SingleLayoutListView.OnLoadListener() {
		static {
			fixHelper.fixfunc(new int[]{2567, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void onLoad() {
			// Append mode: requestData then sends the last card's orderid so the server continues
			// after it.
			loadMode = 2;
			requestData();
		}
	};
	
	/**
	 * 列表项点击
	 */
	public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		static {
			fixHelper.fixfunc(new int[]{2743, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		/** Opens the card's first item (row 0 is the list's header). */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			startActivity(IntentHelper.getInfoIntent(getActivity(), cardList.get(position - 1).getInfos().get(0), "", ""));
		}
	};
	
	/**
	 * 绑定网络状态服务的连接
	 */
	private ServiceConnection serviceConnection =new ServiceConnection() {
		static {
			fixHelper.fixfunc(new int[]{2637, 2638});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to LocalBinder to reach the service object directly.
			networkService = ((NetworkStateService.LocalBinder) service).getService();
			// From now on, network changes update the prompt through CardInfoFragment$7$1.
			networkService.setListener(new CardInfoFragment$7$1(CardInfoFragment.this));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only the reference is dropped; onDestroy still unbinds when serviceBound is true.
			networkService = null;
		}
	};
	
	@Override
	public void onDestroy() {
		// unbindService is called only once checkNetwork has bound the service.
		if (serviceBound) {
			getActivity().unbindService(serviceConnection);
		}
		super.onDestroy();
	}

	@Override
	public void onPromptClicked(String confirm) {
		// Only the "hide" value closes the prompt; any other string is ignored.
		if("hide".equals(confirm)){
			promptMessage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Check the network connection
	 */
	public void checkNetwork(){
		// The prompt is set from the current state at start-up; later changes come through the
		// service's listener.
		if(!NetworkUtils.isNetworkAvailable(getActivity())){
			promptMessage.setVisibility(View.VISIBLE);
			promptMessage.showPrompt(R.color.prompt_bg_color2, R.drawable.prompt_gantanhao, "当前无网络连接，请检查网络设置", R.color.prompt_text_color2, R.drawable.prompt_chahao);
		} else {
			promptMessage.setVisibility(View.GONE);
		}
		Intent conn1 = new Intent(getActivity(), NetworkStateService.class);
		if (serviceConnection == null) {
			Log.i("fpp123", "conn=null");
		} else {
			// BIND_AUTO_CREATE creates the service if needed; the result records whether onDestroy
			// must unbind.
			serviceBound = getActivity().bindService(conn1, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}
}
