/*
 * Calls FragmentFactory's three entry points directly and checks which fragment each code produces
 * and which arguments it carries. createFragment reads an IndexFrameEntity's type, channeltype and
 * coltype, and createFragmentByResource reads a resource type with a commonType.
 * createFragmentByAction takes an action type from 0 to 13, which the test uses as an index into
 * its expected classes. The last test rebuilds the client parameters and token that action types 1
 * to 3 append to the page URL.
 */
package com.eldero.android.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.eldero.android.AppTestCase;
import com.eldero.android.platform.util.CryptoUtils;
import com.eldero.android.product.components.FragmentFactory;
import com.eldero.android.product.components.base.cardInfoList.fragment.CardInfoFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlidingMenuFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListDetailFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment2;
import com.eldero.android.product.components.base.infoList.fragment.WaterfallInfoListFragment;
import com.eldero.android.product.components.base.webpage.TitleWebFragment;
import com.eldero.android.product.components.base.webpage.WebContentFragment;
import com.eldero.android.product.components.independent.numList.ui.ContactsTabFragment;
import com.eldero.android.product.components.independent.reader.control.shelf.ShelfFragment;
import com.eldero.android.product.components.independent.sale.control.activity.SaleFragment;
import com.eldero.android.product.components.independent.smartbus.control.detail.BusMapFragment;
import com.eldero.android.product.components.independent.vipChart.fragment.VipChartFragment;
import com.eldero.android.product.components.interaction.blog.fragment.BlogListFragment;
import com.eldero.android.product.components.interaction.report.ui.ReportListFragment;
import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;
import com.eldero.android.product.config.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The routing table: every code picks its screen with its arguments. */
public class FragmentFactoryTest extends AppTestCase {

	/**
	 * The factory is built on a bare Robolectric activity, and JUnit makes a new one for every
	 * test instance.
	 */
	private final FragmentFactory factory = new FragmentFactory(Robolectric.buildActivity(Activity.class).get(), null);

	/**
	 * Every frame gets id "9" and name "N", so the tests can read them back from the arguments.
	 */
	private static IndexFrameEntity frame(String type, int channeltype, String coltype) {
		IndexFrameEntity entity = new IndexFrameEntity();
		entity.setId("9");
		entity.setName("N");
		entity.setType(type);
		entity.setChanneltype(channeltype);
		entity.setColtype(coltype);
		return entity;
	}

	private Fragment resource(int resType, String commonType) {
		// Only the resource type and commonType vary between calls; the fixed bannerid "b" and
		// issearch 1 show up in the assertions.
		return factory.createFragmentByResource(resType, 0, "9", "N", 0, commonType, "b", "", 1);
	}

	@Test
	public void framesPickChannelsAndResources() {
		Fragment scroll = factory.createFragment(frame("0", 1, null));
		assertTrue(scroll instanceof ColumnScrollFragment);
		assertEquals("9", scroll.getArguments().getString("channelId"));
		assertEquals("N", scroll.getArguments().getString("title"));
		// For type "0", channeltype 1 gives the scroll channel, 2 the level channel and 3 a plain
		// Fragment.
		assertTrue(factory.createFragment(frame("0", 2, null)) instanceof ColumnLevelFragment);
		assertSame(Fragment.class, factory.createFragment(frame("0", 3, null)).getClass());
		Fragment multi = factory.createFragment(frame("1", 0, "1"));
		assertTrue(multi instanceof ColumnMultiFragment);
		assertEquals("9", multi.getArguments().getString("cateId"));
		// For type "1", coltype "1" gives the multi column, while an empty coltype falls to the
		// sliding menu.
		assertTrue(factory.createFragment(frame("1", 0, "")) instanceof SlidingMenuFragment);
	}

	@Test
	public void listsPickByCommonType() {
		Fragment banner = resource(2, "2");
		assertTrue(banner instanceof InfoListFragment);
		assertEquals("b", banner.getArguments().getString("bannerid"));
		assertTrue(resource(2, "3") instanceof CardInfoFragment);
		assertTrue(resource(2, "5") instanceof WaterfallInfoListFragment);
		assertTrue(resource(2, "6") instanceof InfoListDetailFragment);
		// A null commonType gives the plain list, which has no banner id.
		Fragment plain = resource(2, null);
		assertTrue(plain instanceof InfoListFragment2);
		assertEquals("9", plain.getArguments().getString("resourceid"));
		assertEquals(1, plain.getArguments().getInt("issearch"));
		assertNull(plain.getArguments().getString("bannerid"));
		// a single article opens no list: the item comes to the caller's handler
		assertNull(resource(2, "4"));
	}

	@Test
	public void actionsPickTheirScreens() {
		// The index is the action type: for example 6 is the report list and 7 the blog list.
		Class<?>[] screens = {SlidingMenuFragment.class, WebContentFragment.class, WebContentFragment.class,
				WebContentFragment.class, TitleWebFragment.class, WeatherTabFragment.class, ReportListFragment.class,
				BlogListFragment.class, BusMapFragment.class, SaleFragment.class, ShelfFragment.class,
				ContactsTabFragment.class, VipChartFragment.class, SlidingMenuFragment.class};
		for (int type = 0; type < screens.length; type++) {
			Fragment fragment = factory.createFragmentByAction(type, "u?a=1", 2, "9", "N");
			assertSame(screens[type], fragment.getClass());
			assertTrue(fragment.getArguments() != null);
		}
		Fragment blog = factory.createFragmentByAction(7, "", 2, "9", "N");
		// The blog list receives the third argument, 2, as its "type", and the id as "resourceid".
		assertEquals(2, blog.getArguments().getInt("type"));
		assertEquals("9", blog.getArguments().getString("resourceid"));
		// Action type 4 keeps the URL as given, with no client parameters added.
		assertEquals("u?a=1", factory.createFragmentByAction(4, "u?a=1", 0, "9", "N").getArguments().getString("hudongurl"));
	}

	@Test
	public void interactionUrlsCarryTheClientToken() {
		for (int type = 1; type <= 3; type++) {
			String url = factory.createFragmentByAction(type, "u?a=1", 0, "9", "N").getArguments().getString("hudongurl");
			String prefix = "u?a=1&clienttype=" + AppConstants.clientType + "&uuid=" + AppConstants.uuid + "&siteid="
					+ AppConstants.siteId + "&version=" + AppConstants.version + "&uniquecode=";
			assertTrue(url, url.startsWith(prefix));
			// The time is the uniquecode value, between the prefix and "&tokenuuid="; the token
			// starts 11 characters after that marker, the length of "&tokenuuid=".
			String time = url.substring(prefix.length(), url.indexOf("&tokenuuid="));
			// The token must equal CryptoUtils.encrypt of the time, a fixed salt string and the
			// uuid, joined in that order.
			assertEquals(CryptoUtils.encrypt(time + "YOUR_TOKEN_SALT" + AppConstants.uuid),
					url.substring(url.indexOf("&tokenuuid=") + 11));
		}
	}
}
