package com.eldero.android.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.eldero.android.product.components.independent.offlineDownLoad.activity.OfflineInfolist;
import com.eldero.android.product.components.independent.offlineDownLoad.activity.OfflineMyList;
import com.eldero.android.product.components.independent.offlineDownLoad.activity.OfflinePhoto;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.ResourceDao;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.TaskDao;
import com.eldero.android.product.config.AppConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Native graphics: the launcher's splash decodes its pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineTest extends BooksTestCase {

	private final Context app = RuntimeEnvironment.getApplication();

	/** As the home's right panel opens it. */
	private void openList() {
		// Opening the list directly skips the launcher and the home screen, which only the first
		// test walks through.
		phone.launch(new Intent(app, OfflineMyList.class));
	}

	/** Waits for the queue to end: its progress bar hidden. */
	private void downloaded() throws Exception {
		// find returns null for views that are not shown, so this waits until the progress view is
		// hidden or removed.
		until(() -> phone.find("startdownload_state") == null);
	}

	/** A chosen channel as an earlier run left it: its package of ziptime unpacked at pubdate ("" = never). */
	private void chosen(String id, String name, String ziptime, String pubdate) {
		OfflineResource resource = new OfflineResource();
		resource.setResourceid(id);
		resource.setResourceName(name);
		// The category id is "10" followed by the channel id: channel "1" gets "101", the category
		// whose items are counted through TaskDao.
		resource.setCategoryId("10" + id);
		resource.setZiptime(ziptime);
		resource.setPubDate(pubdate);
		ResourceDao dao = new ResourceDao(app);
		dao.saveResources(new ArrayList<OfflineResource>(Arrays.asList(resource)));
		dao.saveDownload(resource);
		dao.updateStatus(id, "1");
	}

	private ArrayList<String> chosenIds() {
		ArrayList<String> ids = new ArrayList<String>();
		for (OfflineResource resource : new ResourceDao(app).queryChosen()) {
			// A channel that has never been downloaded has an empty ziptime and shows as "1:".
			ids.add(resource.getResourceId() + ":" + resource.getZiptime());
		}
		return ids;
	}

	@Test
	public void chosenChannelsAreDownloadedAndUnpacked() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		phone.start();
		// Starts from the launcher and reaches the offline list through the home screen's tabs.
		phone.tap("我的");
		phone.tap("离线下载");
		assertTrue(phone.texts().contains("暂无数据"));
		phone.tap("my_offline_add");
		assertTrue(phone.texts().containsAll(Arrays.asList("下载设置", "本地新闻", "旅游风光", "便民服务")));
		// Each tap toggles a channel. Going back from the add screen then starts the download
		// queue, and WiFi means no prompt is shown.
		phone.tap("本地新闻");
		phone.tap("旅游风光");
		phone.tap("top_back_btn");
		downloaded();
		assertEquals(Arrays.asList("1:20240301080000", "2:20240302090000"), chosenIds());
		assertFalse(phone.texts().contains("未下载"));
		// Channel 2's zip is unpacked under OFFLINE_RES_PATH + "/res2". The file checked here
		// comes from inside that package.
		assertTrue(new File(AppConstants.OFFLINE_RES_PATH + "/res2/2/c.png").isFile());
		// Page 0 with a size of 15 is large enough to hold all three items saved under category
		// "101".
		assertEquals(3, new TaskDao(app).queryPage("101", 0, 15).size());
		assertNull(phone.find("updatedownload"));
	}

	@Test
	public void updateOffersChannelsNeverUnpackedOrWithANewerPackage() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		chosen("1", "本地新闻", "", "");
		// The seeds are: channel 1 never unpacked, channel 2 at a 2023 package older than the
		// server's 20240302090000, and channel 3 already at the server's 20240303100000.
		chosen("2", "旅游风光", "20230101000000", "2023-01-01 08:00");
		chosen("3", "便民服务", "20240303100000", "2024-03-03 12:00");
		openList();
		phone.tap("下载更新");
		downloaded();
		assertEquals(Arrays.asList("1:20240301080000", "2:20240302090000", "3:20240303100000"), chosenIds());
		assertTrue(phone.texts().contains("2024-03-03 12:00"));
		assertFalse(phone.texts().contains("2023-01-01 08:00"));
		// No zip was fetched for channel 3, and its pubdate is still shown. Only channels 1 and 2
		// were updated.
		assertFalse(new File(AppConstants.OFFLINE_ZIP_PATH + "res3.zip").exists());
		assertNull(phone.find("updatedownload"));
	}

	@Test
	public void itemsOfAChannelOpenTheirPictures() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		chosen("1", "本地新闻", "", "");
		openList();
		phone.tap("下载更新");
		downloaded();
		phone.tap("本地新闻");
		assertTrue(phone.top() instanceof OfflineInfolist);
		assertTrue(phone.texts().containsAll(Arrays.asList("本地新闻", "人民广场改造完工", "新城区公交线路调整")));
		phone.tap("新城区公交线路调整");
		assertTrue(phone.top() instanceof OfflinePhoto);
		// "1/3" is the page counter of an item with three pictures.
		assertTrue(phone.texts().containsAll(Arrays.asList("1/3", "新城区公交线路调整", "10路公交自下周一起延伸至科技园。")));
		((android.support.v4.view.ViewPager) phone.find("picture_viewPager")).setCurrentItem(1);
		phone.settle();
		assertTrue(phone.texts().contains("2/3"));
		// The first tap on a page hides the title bar. The second tap shows it again, so
		// picture_back can be found. The page has no id or text, so it is tapped as a view.
		phone.tap(((android.view.ViewGroup) phone.find("picture_viewPager")).getChildAt(0));
		assertNull(phone.find("picture_title"));
		phone.tap(((android.view.ViewGroup) phone.find("picture_viewPager")).getChildAt(0));
		phone.tap("picture_back");
		assertTrue(phone.top() instanceof OfflineInfolist);
	}

	@Test
	public void mobileNetworkAsksOrRefusesByTheWifiSetting() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		openList();
		phone.tap("my_offline_add");
		phone.tap("便民服务");
		phone.tap("top_back_btn");
		// On a mobile network, with the WiFi-only setting off, the app asks before downloading.
		assertTrue(phone.texts().contains("当前非WiFi网络，是否继续下载？"));
		phone.tap("继续下载");
		downloaded();
		assertEquals(Arrays.asList("3:20240303100000"), chosenIds());

		phone.tap("管理");
		phone.tap("下载设置");
		// This turns on WiFi-only. The next choice is refused with a toast and no progress view.
		// Channel 1 is still saved as chosen, with an empty ziptime.
		phone.tap("setting_wifi");
		phone.tap("本地新闻");
		phone.tap("top_back_btn");
		assertEquals("当前非WiFi网络,请设置！", phone.toast());
		assertNull(phone.find("startdownload_state"));
		assertEquals(Arrays.asList("1:", "3:20240303100000"), chosenIds());
	}

	@Test
	public void settingsKeepTheChoice() {
		network(ConnectivityManager.TYPE_MOBILE);
		chosen("2", "旅游风光", "", "");
		openList();
		phone.tap("my_offline_add");
		// Select-all picks all three channels and stores issetting_all. Tapping channel 2 then
		// deselects it, leaving channels 1 and 3 with nothing downloaded yet.
		phone.tap("open_img");
		phone.tap("旅游风光");
		phone.tap("top_back_btn");
		assertEquals(Arrays.asList("1:", "3:"), chosenIds());
		assertTrue(app.getSharedPreferences("Weimenhui", 0).getBoolean("issetting_all", false));
		// This dismisses the mobile-network prompt. On the second visit, select-all is tapped
		// again and clears every choice.
		phone.tap("取消");
		phone.tap("my_offline_add");
		phone.tap("open_img");
		phone.tap("top_back_btn");
		assertEquals(new ArrayList<String>(), chosenIds());
	}

	@Test
	public void aFailedZipIsNotUnpacked() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// Channel 9's package fails to download. The test expects the bad_net toast, no res9
		// folder, and the channel still marked as not downloaded with the update button shown.
		chosen("9", "旧频道", "", "");
		openList();
		phone.tap("下载更新");
		downloaded();
		assertEquals(app.getString(com.eldero.android.R.string.bad_net), phone.toast());
		assertFalse(new File(AppConstants.OFFLINE_RES_PATH + "/res9").exists());
		assertTrue(phone.texts().containsAll(Arrays.asList("旧频道", "未下载", "下载更新")));
	}

	@Test
	public void clearingForgetsChannelsItemsAndFiles() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		chosen("1", "本地新闻", "", "");
		openList();
		phone.tap("下载更新");
		downloaded();
		phone.tap("管理");
		phone.tap("清空下载");
		// Clearing finishes off the phone's watch, so the test waits for the empty-list text
		// before checking the rows, the items of "101" and both folders.
		until(() -> phone.texts().contains("暂无数据"));
		assertEquals(new ArrayList<String>(), chosenIds());
		assertEquals(0, new TaskDao(app).queryPage("101", 0, 15).size());
		assertFalse(new File(AppConstants.OFFLINE_RES_PATH).exists());
		assertFalse(new File(AppConstants.OFFLINE_ZIP_PATH).exists());
	}
}
