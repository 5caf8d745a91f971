/*
 * Shows one map page whose content depends on the "maptype" argument: a single marker, a named bus
 * line, or a driving, transit or walking route between two places. onActivityCreated reads the
 * arguments, binds the views, builds the Handler and starts a one-second location client before
 * any searcher is created, because every searcher reports back through that Handler. For a route,
 * each named end is geocoded, an end spelled "我的位置" takes the located position, and RoutePlanner
 * is then called. The chosen route line is drawn when BUS_ROUTE_PLAN_FINISH arrives. The
 * navigation button exists only for driving; it stays inert until a route has been drawn, then
 * hands both end points to BusRouteNavigator.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.independent.smartbus.model.search.BusLineSearcher;
import com.eldero.android.product.components.independent.smartbus.model.search.GeoCoderSearcher;
import com.eldero.android.product.components.independent.smartbus.model.search.LocationHelper;
import com.eldero.android.product.components.independent.smartbus.model.search.RoutePlanner;
import com.eldero.android.product.components.independent.smartbus.util.BusRouteNavigator;

/**
 * 公交线路、驾车、公交换乘、步行路线的地图页面
 * mapType: 0 添加单个标注，1 查询公交线路，2 驾车，3 公交换乘，4 步行
 * */
public class BusRouteFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	
	/**
	 * Marker position for mapType 0, read from "latlng1" and "latlng2"; each is 0 when its key is
	 * missing.
	 */
	private double latitude,longitude;											
	private int mapType=0;
	private String startWord,endWord;
	private LatLng originLatLng;                                                                  //站点原始点
	/**
	 * startLatLng and endLatLng are filled by geocode or locate results in the Handler, while
	 * nearLatLng is overwritten by both BUS_LOCATE_FINISH and every fix that reaches
	 * LocationReceiver.
	 */
	private LatLng startLatLng,endLatLng,nearLatLng;                                              //开始和结束点，nearLatLng为用户真实位置
	
	private GeoCoderSearcher geoCoderSearcher;                                                    //geo编码的  
	private BusLineSearcher busLineSearcher;                                                      //公交线路查询的
	private RoutePlanner routePlanner;                                                            //路线规划
	/**
	 * Passed to BusLineSearcher for a bus line; for transit, drawRoute reads route line
	 * routeIndex-1, so an index of 2 selects the second line.
	 */
	private int routeIndex = 0; 
	private LocationHelper locationHelper;
	
	private DrivingRouteResult drivingResult;                                                     //规划路线的结果
	private TransitRouteResult transitResult;
	private WalkingRouteResult walkingResult;
	private BusLineResult busLineResult;
	
	private String keyword,city,title;
	
	private BaiduMap baiduMap;
	private MapView mapView;
	private RelativeLayout topLayout;
	private ImageView backArrow, settingButton;
	private RelativeLayout backLayout;
	private TextView titleText;
	private TextView navButton;                                            //开始导航
	private Handler handler;                                               //处理查询结果的
	
	/**
	 * needsLocate stays true only when neither end is "我的位置"; the geocode handler then resolves
	 * the start first and the end second.
	 */
	private boolean routeReady=true, needsLocate=true;
	private ToastHelper loadingView = new ToastHelper();
	public LocationReceiver locationListener = new LocationReceiver();  //定位的
	private LocationClient locationClient;
	private com.baidu.mapapi.map.MyLocationConfiguration.LocationMode locationMode;
	
	/** 导航引擎是否已初始化 **/
	private boolean searchStarted = false;
	/**
	 * Engine setup finishes asynchronously; only the success callback sets searchStarted, and a
	 * failure only shows a toast.
	 */
	private BNaviEngineManager.NaviEngineInitListener naviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		@Override
		public void engineInitSuccess() {
			//导航初始化是异步的，需要一小段时间，等到此回调才可以继续操作导航
				searchStarted = true;
		}

		@Override
		public void engineInitStart() {
		
		}

		@Override
		public void engineInitFail() {
			ToastHelper.shortToast("导航引擎初始化失败");
		}
	};

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bus_street_maps, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		readArguments();                                 //公共参数，配置 需要绘制站点类型 0-4
		// initViews must run before initLocation, which uses baiduMap, and initHandler must run
		// before any searcher is built, since each searcher is given the handler.
		initViews();
		initHandler();
		initLocation();
		
		// mapType 0 only marks the point and 1 searches the line named by keyword in city; any
		// other value goes through geocoding and route planning, where mapType then picks which
		// result is read.
		if (mapType == 0) {
			addStartMarker();         //添加标注
		} else if (mapType == 1) {
			busLineSearcher = new BusLineSearcher(city, handler, getActivity(),routeIndex);
			busLineSearcher.searchBusLineByName(keyword);
		} else {
			initRouteSearch();
		}
		
		// The navigation engine is started for every map type. getSdCardPath gives null when
		// storage is not mounted, and the auth callback does nothing.
		BaiduNaviManager.getInstance().initEngine(getActivity(), getSdCardPath(), naviEngineInitListener,new LBSAuthManagerListener() {
			@Override
			public void onAuthResult(int status ,String msg){
		    	
		    }
		});
	  }
	 /**
     * 获取SD卡根目录，未挂载时返回null
     */
    private String getSdCardPath() {
        String path = null;
        // Only the exact mounted state counts; read-only or removed storage leaves the path null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().toString();
        }
        return path;
    }
	  
	//查询起终点
	private void initRouteSearch() {
		// Both helpers post to the same handler, the fix as BUS_LOCATE_FINISH and the geocode as
		// BUS_GEO_CODE_FINISH, in whichever order they finish.
		locationHelper = new LocationHelper(getActivity(), handler, "bd09ll");
		geoCoderSearcher = new GeoCoderSearcher(getActivity(), handler);
		// With one end set to "我的位置", only the other end is geocoded and needsLocate is cleared,
		// so a single geocode result is enough to plan. With two named ends, only the start is
		// geocoded here and the handler asks for the end next.
		if (startWord.equals("我的位置")) {
			locationHelper.startLocating();
			geoCoderSearcher.geocode(city, endWord);
			needsLocate = false;
		} else if (endWord.equals("我的位置")) {
			locationHelper.startLocating();
			geoCoderSearcher.geocode(city, startWord);
			needsLocate = false;
		} else {
			geoCoderSearcher.geocode(city, startWord);
		}
	}

	
	//绘制公交线路
	private void drawBusLine() {
		BusLineOverlay busLineOverlay = new BusLineOverlay(baiduMap);
		// The overlay also becomes the map's marker click listener, replacing any earlier one.
		baiduMap.setOnMarkerClickListener(busLineOverlay);
		busLineOverlay.setData(busLineResult);
		busLineOverlay.addToMap();
		busLineOverlay.zoomToSpan();
	}

	// 参数
	private void readArguments() {
		// Without arguments every field keeps its default, so mapType is 0 and the page shows one
		// marker at 0,0.
		Bundle args = getArguments();
		if (args != null) {
			latitude = args.getDouble("latlng1", 0);
			longitude = args.getDouble("latlng2", 0);
			mapType = args.getInt("maptype");
			city = args.getString("city");
			keyword = args.getString("keyword");
			routeIndex = args.getInt("index");
			startWord = args.getString("startword");
			endWord = args.getString("endword");
			originLatLng = new LatLng(args.getDouble("latlnglat"),args.getDouble("latlnglon"));
			title = args.getString("title");
		}
	}

	// 处理数据
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Created on the thread running onActivityCreated, so every searcher result is handled on
		// the main thread, where the map and views may be touched.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				switch (msg.what) {
				
				case AppConstant.BUS_GEO_CODE_FINISH: {                        //处理 geo信息  （比如开始和结束点的信息）
					LatLng target = bundle.getParcelable(AppConstant.GEO_RES);
					// A null point ends the route flow here; nothing further is geocoded or
					// planned.
					if (target == null) {
						ToastHelper.shortToast("没找到搜索点");
						return;
					}
					if (needsLocate || target != null) {
						// The geocoded word is the end that is not "我的位置".
						if (startWord.equals("我的位置")) {
							endLatLng = target;
						}
						if (endWord.equals("我的位置")) {
							startLatLng = target;
						}
						// Two named ends (needsLocate still set): the start comes first, then the end is geocoded.
						if (needsLocate && startLatLng == null) {
							startLatLng = target;
							geoCoderSearcher.geocode(city, endWord);
							break;
						} else if (needsLocate) {
							endLatLng = target;
						}
						// Example with start "A" and end "B": the first result finds startLatLng
						// null, so it becomes the start and B is geocoded; the second finds the
						// start set, becomes the end and only then plans. With "我的位置" as one end,
						// that end is whatever BUS_LOCATE_FINISH has stored before this message.
						// The dialog shown here is closed on BUS_ROUTE_PLAN_FINISH.
						routePlanner = new RoutePlanner(handler, getActivity(), city);
						routePlanner.planRoute(startLatLng, endLatLng, mapType);
						loadingView.showDialog(getActivity());
					}
					break;
				}
				case AppConstant.BUS_LOCATE_FINISH: {                     //定位完毕
					LatLng source = bundle.getParcelable(AppConstant.LOCATE_RES);
					// nearLatLng takes every locate result, even null. The start takes the fix
					// when startWord is "我的位置"; otherwise the end takes it, matching the single
					// geocoded end chosen in initRouteSearch.
					nearLatLng = source;
					if(source != null){
						if (startWord.equals("我的位置")) {
							startLatLng = source;
							Log.i("fpp123", "initRouteSearch7777777777777777"+startLatLng);
						} else {
							endLatLng = source;
							Log.i("fpp123", "initRouteSearch8888888888888"+endLatLng);
						}
					}else{
						ToastHelper.shortToast("定位失败");
					}
					break;
				}
				case AppConstant.BUS_LINE_SEARCH_FINISH: {
					busLineResult = bundle.getParcelable(AppConstant.BUSLINE_RES);
					// When no line is found, the host activity ends with result code 101 instead
					// of leaving an empty map.
					if (busLineResult == null) {
						ToastHelper.shortToast("没有找到相关信息");
						getActivity().setResult(101);
						getActivity().finish();
						return;
					}
					drawBusLine();
					break;
				}
				
				case AppConstant.BUS_ROUTE_PLAN_FINISH: {                                            //路线规划完毕
					// The loading dialog is closed before any result check, so it also disappears
					// when no route is found.
					loadingView.dismiss();
					
					// mapType 3 reads the transit result, 4 the walking result and any other value
					// the driving result; every empty result gives the same toast and draws
					// nothing.
					if (mapType == 3) {
						transitResult = bundle.getParcelable(AppConstant.TRANSIT_RES);
						Log.i("fpp123transitResult", "onSuccess=="+transitResult);
					} else if (mapType == 4) {
						walkingResult = bundle.getParcelable(AppConstant.WALK_RES);
						Log.i("fpp123transitResult", "onSuccess=="+walkingResult);
					} else {
						drivingResult = bundle.getParcelable(AppConstant.DRIVE_RES);
						if (drivingResult == null) {
							ToastHelper.shortToast("该时间暂无路线");
							return;
						}
					}
					if (mapType == 3 && transitResult == null || mapType == 4 && walkingResult == null) {
						ToastHelper.shortToast("该时间暂无路线");
						return;
					}
					// Drawing and enabling navigation both wait for a start point; without one the
					// result is stored but not shown.
					if (startLatLng!=null) {
						drawRoute();
						navButton.setClickable(true);
					}
					break;
				}
				}
			}
		};
	}

	
	//初始化定位的位置
	private void initLocation() {
		MyLocationConfiguration config;
		locationMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
		config = new MyLocationConfiguration(locationMode, true, null);
		baiduMap.setMyLocationConfigeration(config);
		baiduMap.setMyLocationEnabled(true);
		// The client runs until onDestroyView stops it, and each fix goes only to
		// LocationReceiver.
		locationClient = new LocationClient(getActivity());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll fixes every 1000 ms go to LocationReceiver. The LocationHelper in initRouteSearch
		// asks for bd09ll too.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	
	//初始化View
	private void initViews() {
		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_btn_rl);
		topLayout.setVisibility(View.VISIBLE);
		mapView = (MapView) rootView.findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		backLayout = (RelativeLayout) rootView.findViewById(R.id.top_back_rl);
		backArrow = (ImageView) rootView.findViewById(R.id.top_arrow_back_img);
		backArrow.setVisibility(View.VISIBLE);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		settingButton = (ImageView) rootView.findViewById(R.id.top_setting_btn);
		navButton = (TextView) rootView.findViewById(R.id.tv_navgps);
		settingButton.setVisibility(View.GONE);
		titleText.setText(title);
		backLayout.setOnClickListener(this);
		
		// Only driving gets the navigation button, and it stays unclickable until
		// BUS_ROUTE_PLAN_FINISH has drawn a route.
		if (mapType==2) {
			navButton.setVisibility(View.VISIBLE);
			navButton.setOnClickListener(this);
			navButton.setClickable(false);
		}
	}


	
	//添加标注
	private void addStartMarker() {
		// Built from the "latlng1" and "latlng2" arguments; the camera is not moved here.
		LatLng sourceLatLng = new LatLng(latitude, longitude);
		BitmapDescriptor startBitmap = BitmapDescriptorFactory.fromResource(R.drawable.bus_icon_marka);
		MarkerOptions startOption = new MarkerOptions().position(sourceLatLng).icon(startBitmap);
		baiduMap.addOverlay(startOption);
	}

	
	
	//开始绘制地图   
	private void drawRoute() {
		// Driving and walking always draw their first route line, transit draws line routeIndex-1,
		// and mapType 0 or 1 draws nothing. An exception from addToMap or zoomToSpan is only
		// printed.
		if (mapType==2) {                                           //驾车路线
			DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);     //同时处理Marker的点击事件
			baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
			drivingRouteOverlay.setData(drivingResult.getRouteLines().get(0));
			try {
				drivingRouteOverlay.addToMap();          //添加到地图
				drivingRouteOverlay.zoomToSpan();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (mapType==4){                   //步行路线
			WalkingRouteOverlay walkingRouteOverlay = new WalkingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
			walkingRouteOverlay.setData(walkingResult.getRouteLines().get(0));
			try {
				walkingRouteOverlay.addToMap();
				walkingRouteOverlay.zoomToSpan();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (mapType==3){                  //公交
			TransitRouteOverlay transitRouteOverlay = new TransitRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(transitRouteOverlay);
			transitRouteOverlay.setData(transitResult.getRouteLines().get(routeIndex-1));
			try {
				transitRouteOverlay.addToMap();
				transitRouteOverlay.zoomToSpan();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void onDestroyView() {
		// Stops the client started in initLocation, which would otherwise keep delivering fixes
		// after the view is gone, before the MapView is destroyed and cleared.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_rl:
			getActivity().finish();
			break;
		case R.id.tv_navgps:
			Log.i("fpp123", "startword=="+startWord+"=="+"near=="+nearLatLng+"=="+"endword=="+endWord+"=="+"end=="+endLatLng);
			BusRouteNavigator busRouteNavigator = new BusRouteNavigator(getActivity());
			// The "我的位置" end uses nearLatLng, the latest fix, rather than the point used for
			// planning; named ends use the geocoded points.
			if (startWord.equals("我的位置")) {
				Log.i("fpp123", "111111111111");
				busRouteNavigator.startNavigation(startWord,nearLatLng,endWord,endLatLng);
			}else if (endWord.equals("我的位置")) {
				Log.i("fpp123", "222222222222222");
				busRouteNavigator.startNavigation(startWord,startLatLng,endWord,nearLatLng);
			}else{
				Log.i("fpp123", "3333333333");
				busRouteNavigator.startNavigation(startWord,startLatLng,endWord,endLatLng);
			}
			break;
		}
	}

	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation source) {
			// A null fix is dropped, so nearLatLng keeps the previous point.
			if (source == null)
				return;
			nearLatLng = new LatLng(source.getLatitude(), source.getLongitude());
		}
	}
}
