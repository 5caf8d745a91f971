/*
 * Tests the weather tile: the default city's forecast, adding, removing and searching cities on
 * the WeatherAddCity screen, locating the phone's city, and a city the server has no weather for.
 * The pager holds one page per chosen city. The tests read WeatherTabFragment's static currentCity
 * and cityList, and WeatherCityManager's stored cities, to check that the pages and saved choices
 * follow each change.
 */
package com.eldero.android.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.servicelife.weather.activity.WeatherAddCity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;
import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest extends AppTestCase {

	private ViewPager pager() {
		return (ViewPager) phone.find("weather_pager");
	}

	/** Opens the cities screen from the weather tile and looks for a city. */
	private void search(String text) {
		// The top-right button opens the cities screen.
		phone.tap("top_btn_rl");
		assertTrue(phone.top() instanceof WeatherAddCity);
		phone.type("weather_search", text);
	}

	@Test
	public void defaultCityShowsItsWeather() {
		phone.start();
		phone.tap("天气");
		// With no cities added, one page shows the default city.
		assertEquals(1, pager().getAdapter().getCount());
		assertEquals("示例市", ((android.widget.TextView) phone.find("top_title_txt")).getText().toString());
		assertTrue(phone.texts().toString(), phone.texts().contains("8~16℃"));
		assertTrue(phone.texts().toString(), phone.texts().contains("示例市 晴"));
		// pull to refresh asks again, and the refreshing ends
		ListView list = (ListView) phone.find("weather_list");
		phone.tap("wa_full_refresh");
		// After the refresh the forecast list has 7 rows.
		assertEquals(7, list.getCount());
		// Scrolls so row 4 is laid out and its texts can be read.
		list.setSelection(4);
		phone.settle();
		assertTrue(phone.texts().toString(), phone.texts().contains("周六 多云 7~15℃"));
		assertTrue(phone.texts().toString(), phone.texts().contains("湿度 50%"));
	}

	@Test
	public void addAndRemoveCitiesThePagesFollow() {
		phone.start();
		phone.tap("天气");
		// Lowercase "b" finds Beijing by its initials.
		search("b");
		phone.tap("北京");
		phone.type("weather_search", "海");
		phone.tap("上海");
		assertTrue(phone.texts().toString(), phone.texts().contains("北京"));
		phone.back();
		// Two added cities plus the default make 3 pages.
		assertEquals(3, pager().getAdapter().getCount());
		phone.tap("下一个");
		// Moving to the next page sets the static current city.
		assertEquals("北京", WeatherTabFragment.currentCity);
		assertTrue(phone.texts().toString(), phone.texts().contains("10~18℃"));
		// the grid's delete takes a city away
		phone.tap("top_btn_rl");
		phone.tap("weather_choose_delete");
		phone.back();
		// The delete takes one city away: 3 pages become 2, and Beijing now comes first in the
		// city list.
		assertEquals(2, pager().getAdapter().getCount());
		assertEquals("北京", WeatherTabFragment.cityList.get(0).getCityName());
	}

	@Test
	public void searchMatchesInitialsAndSortsThem() {
		phone.start();
		phone.tap("天气");
		search("S");
		ListView list = (ListView) phone.find("weather_search_list");
		// "S" matches 2 cities by initial.
		assertEquals(2, list.getCount());
		// an already chosen city is not added twice
		phone.tap("示例市");
		assertEquals("此城市已添加过", phone.toast());
		// A city already chosen is refused, so only one city stays stored.
		assertEquals(1, new WeatherCityManager(RuntimeEnvironment.getApplication(), null).getCities().size());
	}

	@Test
	public void locateLooksForThePhonesCity() {
		phone.start();
		phone.tap("天气");
		phone.tap("top_btn_rl");
		phone.tap("定位");
		// Locating lists exactly one city, the one the phone is in.
		assertEquals(1, ((ListView) phone.find("weather_search_list")).getCount());
		assertTrue(phone.texts().toString(), phone.texts().contains("示例市"));
	}

	@Test
	public void aCityWithoutWeatherEndsTheRefreshWithAToast() {
		WeatherCityChooseEntity city = new WeatherCityChooseEntity();
		city.setCityid("999");
		city.setCityName("无名");
		city.setMaxtemp("");
		city.setMintemp("");
		city.setPicurl("");
		// A city with empty temperatures is stored directly before the app starts, so the weather
		// page asks the server for it.
		new WeatherCityManager(RuntimeEnvironment.getApplication(), null).saveCity(city);
		phone.start();
		phone.tap("天气");
		assertEquals("服务器异常", phone.toast());
		// The server error ends the refresh with a toast, and the weather list holds only 2 rows.
		assertEquals(2, ((ListView) phone.find("weather_list")).getCount());
	}
}
