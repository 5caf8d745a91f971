/*
 * Lists bus stops near the user in a pull-to-refresh list that loads further pages on demand, and
 * opens a single-marker map page for a tapped stop. Setup binds the list and adapter, builds the
 * Handler, starts a gcj02 location request and sends a first nearby search at once. The location,
 * search and geocode results all arrive at that Handler, which updates the adapter, the paging
 * state and an empty-list image. The refresh, load-more and result paths share pageIndex and
 * totalCount, which decide whether another search is sent.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.adapter.PoiAdapter;
import com.eldero.android.product.components.independent.smartbus.model.search.LocationHelper;
import com.eldero.android.product.components.independent.smartbus.model.search.PoiSearcher;

import java.util.ArrayList;
import java.util.List;

public class BusStopFragment extends Fragment {
	private View rootView;
	private LinearLayout contentLayout;
	private SingleLayoutListView listView;
	protected PoiAdapter adapter;
	/**
	 * Fixed search word used by every nearby search, including the one made after geocoding.
	 */
	private String keyword = "公交站";
	
	private LatLng currentLatLng;
	private PoiSearcher poiSearcher;
	private LocationHelper locationHelper;
	private Handler handler;
	
	/**
	 * Next page to request, counted from 1; each result sets it to its own page plus one.
	 */
	protected int pageIndex = 1;
	/**
	 * Bound on pageIndex, taken from the last result; 0 means nothing has arrived yet.
	 */
	protected int totalCount = 0;
	private ArrayList<PoiInfo> poiList = new ArrayList<PoiInfo>();
	private MyApplication application;
	private List<PoiInfo> searchPois = new ArrayList<PoiInfo>();
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bus_stop_list, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		application = (MyApplication) getActivity().getApplication();
		initViews();
		initHandler();
		// locate and searchPois start together, so the first search does not wait for the fix and
		// uses application.mCurrentLatLng.
		locate();
		searchPois();
	}

	private void initViews() {
		contentLayout = (LinearLayout) rootView.findViewById(R.id.bus_stop_ll);
		listView = (SingleLayoutListView) rootView.findViewById(R.id.bus_station_list);
		initListView();
		initAdapter();
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case AppConstant.BUS_POI_LOCATE_FINISH: {	//附近定位成功
					Bundle bundle = msg.getData();
					LatLng source = bundle.getParcelable(AppConstant.LOCATE_RES);
					if (source == null) {
						ToastHelper.shortToast("定位失败");
					} else {
						// The fix goes to the adapter and starts a new search at the current
						// pageIndex; that search still reads application.mCurrentLatLng.
						currentLatLng = source;	//定位成功后的当前经纬度
						adapter.setSourceLatLng(source);
						searchPois.clear();
						searchPois();
					}
					break;
				}
				case AppConstant.BUS_POI_SEARCH_FINISH: {	//poi查询成功
					Bundle bundle = msg.getData();
					try {
						ArrayList<PoiInfo> pois = bundle.getParcelableArrayList(AppConstant.POI_RES);
						listView.onRefreshComplete();
						listView.onLoadMoreComplete();
						if (pois != null) {
							// The first page replaces the places shown, the others follow them.
							adapter.refreshData(pois, bundle.getInt(AppConstant.POI_PAGE_INDEX) == 1);
							totalCount = bundle.getInt(AppConstant.POI_TOTAL_COUNT);
							// Example: page 1 with a total of 3 sets pageIndex to 2; after page 3
							// it is 4, and loadMorePois stops.
							pageIndex = bundle.getInt(AppConstant.POI_PAGE_INDEX) + 1;
						}
						// Runs even when pois is null, so the empty image always follows what the
						// adapter holds.
						displayEmptyTip();
					} catch (ArrayIndexOutOfBoundsException e) {
						// An out-of-range error while handling the result only shows a toast.
						ToastHelper.shortToast("没有找到最新数据");
					}
					break;
				}
				case AppConstant.BUS_POI_GEOCODE_FINISH: {
					Bundle bundle = msg.getData();
					LatLng location = bundle.getParcelable(AppConstant.GEO_RES);
					if (location != null) {
						// A geocoded location restarts the nearby search at the first page.
						poiSearcher.searchNearbyPoi(1, location, keyword);
					} else {
						ToastHelper.shortToast("城市code查询失败");
					}
					break;
				}
				}
			}
		};
	}

	private void initListView() {
		listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts at page 1, whose result replaces the list.
				pageIndex = 1;
				searchPois();
			}
		});
		listView.setOnLoadListener(new SingleLayoutListView.OnLoadListener() {
			@Override
			public void onLoad() {
				loadMorePois();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extras use the same keys, and maptype 0, that BusRouteFragment reads to show
				// a single marker.
				PoiInfo selected = (PoiInfo) adapter.getItem((int) id);
				Intent intent = new Intent(getActivity(), SingleMapActivity.class);
				intent.putExtra("title", selected.name);
				intent.putExtra("latlng1", selected.location.latitude);
				intent.putExtra("latlng2", selected.location.longitude);
				intent.putExtra("maptype", 0);
				startActivity(intent);
			}
		});
	}

	private void initAdapter() {
		adapter = new PoiAdapter(getActivity());
		// currentLatLng is still null here; the adapter receives the real point when the location
		// result arrives.
		adapter.setSourceLatLng(currentLatLng);
		listView.setAdapter(adapter);
	}

	private void loadMorePois() {
		// Example: with totalCount 3, a pageIndex of 4 ends the load-more indicator without
		// searching.
		if (pageIndex > totalCount) {
			listView.onLoadMoreComplete();
		} else {
			listView.showLoadingMore();
			searchPois();
		}
	}

	private void searchPois() {
		// Every search builds a new searcher bound to the current handler.
		poiSearcher = new PoiSearcher(getActivity(), handler);
		// totalCount 0 means no result yet, so the first search goes out whatever pageIndex is.
		if (pageIndex<=totalCount || totalCount==0) {
			poiSearcher.searchNearbyPoi(pageIndex, application.mCurrentLatLng, keyword);
		}else {
			listView.onRefreshComplete();
		}   
	}

	private void locate() {
		// Asks for gcj02 coordinates; the result is handled in the Handler.
		locationHelper = new LocationHelper(getActivity(), handler, "gcj02");
		locationHelper.startLocating();
	}
	
	/** 没搜到东西时的提示 **/
	private void displayEmptyTip() {
		boolean isEmpty = adapter.isEmpty();
		// Looks for empty_view across the whole activity, so an image that was already added is
		// found and not added twice.
		boolean isShowing = getActivity().findViewById(R.id.empty_view) != null;
		if (isEmpty) {
			if (!isShowing) {
				ImageView view = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
				contentLayout.addView(view);
			}
		} else {
			if (isShowing) {
				contentLayout.removeView(contentLayout.findViewById(R.id.empty_view));
			}
		}
	}
}
