/*
 * Exercises the city bus module from its home tile at a fixed screen size: line search, stop
 * search, transfer planning, nearby stops, and the map screens. Each test starts the app, taps
 * into the module and drives it with the phone helper; the city, fix and routes the assertions
 * expect are what the test environment answers. Map screens are fragments in R.id.demo of the top
 * activity, and their private state is read by reflection through field, so renaming those fields
 * breaks these tests.
 */
package com.eldero.android.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusLineActivity;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusMainActivity;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusStationActivity;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusStationListActivity;
import com.eldero.android.product.components.independent.smartbus.control.detail.SingleMapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The city bus from the home tile, over the made-up city of the Baidu stand-ins (fix ≈200 m from 人民广场).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmartBusTest extends AppTestCase {

	private void open() {
		phone.start();
		phone.tap("智慧公交");
	}

	/** The fragment shown by the top bus host (R.id.demo). */
	private Fragment shown() {
		// Casts the top activity to FragmentActivity, so it fails with a ClassCastException when a
		// plain activity is on top, and gives null when R.id.demo holds nothing.
		return ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.demo);
	}

	private <T> T field(String name) {
		// T is inferred at the call site, so a field of another type fails only at that cast.
		return ReflectionHelpers.getField(shown(), name);
	}

	private void assertAt(LatLng at, double lat, double lng) {
		// A tolerance of 1e-6 degrees, about 0.1 m, so only the exact fix passes.
		assertEquals(lat, at.latitude, 1e-6);
		assertEquals(lng, at.longitude, 1e-6);
	}

	@Test
	public void busHomeLocatesThenShowsTheTools() {
		open();
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Opening the module stores the located city and current fix in the application.
		assertEquals("示例市", app.locationMap.get("city"));
		assertAt(app.mCurrentLatLng, 30.5107, 114.2938);
		assertTrue(phone.texts().containsAll(List.of("线路", "站点", "换乘", "附近", "我的位置街景")));
		phone.tap("换乘");
		// The 换乘 tool is page 2 of bus_pager, counting from zero.
		assertEquals(2, ((ViewPager) phone.find("bus_pager")).getCurrentItem());
	}

	@Test
	public void lineSearchShowsBothDirectionsAndTheirMaps() {
		open();
		phone.type("bus_search_edit", "1路");
		phone.tap("bus_search_btn");
		assertTrue(phone.top() instanceof SmartBusLineActivity);
		List<String> texts = phone.texts();
		// Each direction is one row holding its name, terminals and first and last times.
		assertTrue(texts.contains("1路(火车站-汽车站)\n火车站 → 汽车站  首班06:00  末班22:00"));
		assertTrue(texts.contains("1路(汽车站-火车站)\n汽车站 → 火车站  首班06:00  末班22:00"));
		// Stop rows are contiguous and numbered, so 人民广场 is stop 5, four rows after stop 1 of the
		// same direction.
		assertEquals(texts.indexOf("1. 火车站") + 4, texts.indexOf("5. 人民广场"));
		phone.tap("下行");
		phone.tap("地图");
		// Picking 下行 before 地图 hands the map the second direction, whose name has the terminals
		// reversed.
		assertEquals("1路(汽车站-火车站)", this.<BusLineResult>field("busLineResult").getBusLineName());
		phone.back();
		phone.back();
		// searched again from its history row: still one row
		phone.type("bus_search_edit", "");
		phone.tap("1路");
		phone.back();
		assertEquals(1, ((ListView) phone.find("bus_history_list")).getCount());
		phone.tap("bus_clear_history");
		assertEquals(0, ((ListView) phone.find("bus_history_list")).getCount());
	}

	@Test
	public void unknownLineShowsNoDataAndItsMapCloses() {
		open();
		phone.type("bus_search_edit", "99路");
		phone.tap("bus_search_btn");
		assertEquals("没有找到相关信息", phone.toast());
		assertTrue(phone.find("bus_line_nodata").isShown());
		phone.tap("地图");
		// With no line found, tapping 地图 leaves SmartBusLineActivity on top.
		assertTrue(phone.top() instanceof SmartBusLineActivity);
	}

	@Test
	public void stopSearchListsStopsThenTheirLines() {
		open();
		phone.tap("站点");
		phone.type("bus_stop_edit", "人民");
		phone.tap("bus_stop_btn");
		assertTrue(phone.top() instanceof SmartBusStationListActivity);
		// The adapter count includes two rows that are not stops, so subtracting 2 leaves the one
		// matching stop.
		assertEquals(1, ((ListView) phone.find("bus_listview")).getAdapter().getCount() - 2);
		phone.tap("人民广场");
		assertTrue(phone.top() instanceof SmartBusStationActivity);
		assertTrue(phone.texts().containsAll(List.of("1路", "2路", "10路")));
		phone.tap("10路");
		assertTrue(phone.texts().contains("1. 西湖路口"));
		phone.back();
		phone.back();
		// Three backs return to the bus home, where the stop tool still shows 人民广场.
		phone.back();
		assertTrue(phone.texts().contains("人民广场"));
		phone.type("bus_stop_edit", "体育馆");
		phone.tap("bus_stop_btn");
		assertTrue(phone.find("ll_nodata").isShown());
	}

	@Test
	public void stationOpenedOfflineShowsItsLinesOnReturn() {
		open();
		phone.tap("站点");
		phone.type("bus_stop_edit", "人民");
		phone.tap("bus_stop_btn");
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// The current network info is kept so it can be put back; null makes the station screen
		// open as offline and show ll_nodata.
		shadowOf(manager).setActiveNetworkInfo(null);
		phone.tap("人民广场");
		assertTrue(phone.find("ll_nodata").isShown());
		// left for another screen, back with the network on
		shadowOf(manager).setActiveNetworkInfo(network);
		// Leaving for another screen and coming back, now online, makes the station load its lines
		// and drop the empty view.
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
		phone.back();
		assertTrue(phone.texts().containsAll(List.of("1路", "2路", "10路")));
		assertNull(phone.find("ll_nodata"));
	}

	@Test
	public void transferPlansTheirStepsAndMap() {
		open();
		phone.tap("换乘");
		phone.type("bus_start_edit", "示例市第一");
		// Typing a prefix lists suggestions with their addresses; tapping one fills the start.
		assertTrue(phone.texts().contains("学府路12号"));
		phone.tap("示例市第一中学");
		phone.type("bus_end_edit", "示例大学");
		phone.tap("公交");
		List<String> texts = phone.texts();
		assertTrue(texts.contains("方案1：10路"));
		assertTrue(texts.contains("方案3：8路-5路"));
		phone.tap("方案1：10路");
		assertTrue(phone.texts().contains("乘坐10路，经过4站，到达大学城"));
		phone.tap("地图");
		assertEquals(3, ((TransitRouteResult) field("transitResult")).getRouteLines().size());
		// The map gets all three plans and routeIndex 1 for 方案1, so this index counts from one.
		assertEquals(1, (int) field("routeIndex"));
	}

	@Test
	public void transferBetweenPlacesAtOneStopFindsNothing() {
		open();
		phone.tap("换乘");
		phone.type("bus_start_edit", "人民广场");
		phone.type("bus_end_edit", "市政府");
		phone.tap("公交");
		assertTrue(phone.find("ll_nodata").isShown());
		// a plan's map plans again: finding none, it says so
		Bundle bundle = new Bundle();
		// These extras are those a plan's map is opened with; since no route exists between the
		// two places, the screen answers with a toast.
		bundle.putInt("maptype", 3);
		bundle.putInt("index", 1);
		bundle.putString("startword", "人民广场");
		bundle.putString("endword", "市政府");
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), SmartBusMainActivity.class).putExtra("type", 2).putExtra("bundle", bundle));
		assertEquals("该时间暂无路线", phone.toast());
	}

	@Test
	public void nearbyStopsArePagedAndRefreshed() {
		open();
		phone.tap("附近");
		SingleLayoutListView list = (SingleLayoutListView) phone.find("bus_station_list");
		List<String> texts = phone.texts();
		// Stops are ordered by distance, with 202 m shown for 人民广场.
		assertTrue(texts.indexOf("人民广场") < texts.indexOf("市医院"));
		assertTrue(texts.contains("1路;2路;10路  202米"));
		assertEquals(10, list.getAdapter().getCount() - 2);
		// scrolled to the end, the next page loads; past the last page nothing more
		for (int i = 0; i < 2; i++) {
			list.setSelection(list.getCount() - 1);
			phone.settle();
			// Selecting the last row and reporting an idle scroll state is what asks for the next
			// page.
			list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			phone.settle();
			assertEquals(20, list.getAdapter().getCount() - 2);
		}
		list.startRefresh();
		phone.settle();
		// A refresh starts again from the first page of 10.
		assertEquals(10, list.getAdapter().getCount() - 2);
		// Scrolls back to the top so 市医院 is on screen to tap.
		list.setSelection(1);
		phone.settle();
		phone.tap("市医院");
		assertTrue(phone.top() instanceof SingleMapActivity);
		assertEquals("市医院", phone.texts().get(0));
	}

	@Test
	public void mapsStreetViewAndNavigation() {
		open();
		phone.tap("地图");
		// The plain map has mapType 0 and starts at the fix's latitude.
		assertEquals(0, (int) field("mapType"));
		assertEquals(30.5107, (double) field("latitude"), 1e-6);
		phone.back();
		phone.tap("我的位置街景");
		assertEquals("我的位置", phone.texts().get(0));
		phone.back();
		phone.tap("换乘");
		phone.type("bus_end_edit", "示例大学");
		phone.tap("驾车");
		// "我的位置" starts at the fix, the named end is geocoded
		assertAt(field("startLatLng"), 30.5107, 114.2938);
		assertAt(field("endLatLng"), 30.4972, 114.3062);
		phone.tap("开始导航");
		assertEquals("导航已启动", phone.toast());
		phone.back();
		phone.type("bus_start_edit", "示例市第一中学");
		phone.tap("步行");
		assertAt(field("startLatLng"), 30.5102, 114.2871);
		assertAt(field("endLatLng"), 30.4972, 114.3062);
		// Walking shows no navigation button and computes no driving result.
		assertNull(phone.find("tv_navgps"));
		assertNull(field("drivingResult"));
		// leaving the map stops its location client
		Fragment map = shown();
		phone.back();
		assertFalse(ReflectionHelpers.<LocationClient>getField(map, "locationClient").isStarted());
	}
}
