/*
 * Tests the interview rooms reached from the home screen's "访谈" tile: the room list, a room's
 * header and live talk, sending a message, liking, sharing and downloading an attachment, and the
 * photo viewer. openRoom() starts the app, opens the tile and taps a room by title. Native
 * graphics lets the app decode its pictures as it does on a device. Failing text checks print all
 * visible texts to help find what was shown instead.
 */
package com.eldero.android.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.AppTestCase;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.components.independent.vipChart.activity.VipChat_Photo;
import com.eldero.android.product.components.independent.vipChart.activity.VipContentActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest extends AppTestCase {

	/**
	 * Reaches a room the way a user does, from the app start.
	 */
	private void openRoom(String title) {
		phone.start();
		phone.tap("访谈");
		phone.tap(title);
		assertTrue(phone.top() instanceof VipContentActivity);
	}

	@Test
	public void listOpensARoomWithItsHeaderAndLiveTalk() {
		phone.start();
		phone.tap("访谈");
		// The list holds 5 rooms.
		assertEquals(5, ((ListView) phone.find("vip_list")).getCount());
		assertTrue(phone.texts().toString(), phone.texts().contains("教育局长谈入学"));
		phone.tap("城市规划面对面");
		assertTrue(phone.top() instanceof VipContentActivity);
		assertTrue(phone.texts().toString(), phone.texts().contains("第1期"));
		assertTrue(phone.texts().toString(), phone.texts().contains("规划局 王局长"));
		assertTrue(phone.texts().toString(), phone.texts().contains("12人赞"));
		phone.tap("直播");
		assertTrue(phone.texts().toString(), phone.texts().contains("新区地铁年内开工。"));
		// The later message appears above the earlier welcome message in the live talk.
		assertTrue(phone.texts().indexOf("新区地铁年内开工。") < phone.texts().indexOf("大家好，欢迎提问。"));
	}

	@Test
	public void sendLikeShareAndDownload() {
		openRoom("城市规划面对面");
		phone.type("vip_comment_edit", "请问何时通车？");
		phone.tap("发送");
		assertEquals("发言成功，等待审核", phone.toast());
		// A sent message clears the input box.
		assertEquals("", ((EditText) phone.find("vip_comment_edit")).getText().toString());
		phone.tap("赞");
		// One like raises the count from 12 to 13.
		assertTrue(phone.texts().toString(), phone.texts().contains("13人赞"));
		phone.tap("转发");
		assertEquals("分享已取消", phone.toast());
		phone.tap("下载附件");
		File file = new File(AppConfig.BASE_PATH + "vip/notes1.txt");
		// The download runs in the background; the test settles up to 50 times until the file
		// exists.
		for (int i = 0; i < 50 && !file.exists(); i++) {
			phone.settle();
		}
		assertTrue(file.exists());
	}

	@Test
	public void anEmptyMessageIsNotSent() {
		openRoom("城市规划面对面");
		phone.type("vip_comment_edit", "  ");
		phone.tap("发送");
		// A message of spaces only is not sent, and no toast appears.
		assertEquals(null, phone.toast());
	}

	@Test
	public void photosSwipeWithCountTitleAndBars() {
		openRoom("教育局长谈入学");
		phone.tap("嘉宾");
		assertTrue(phone.top() instanceof VipChat_Photo);
		// The photo screen title shows the position as "1/3" with the first photo's caption.
		assertTrue(phone.texts().toString(), phone.texts().contains("1/3"));
		assertTrue(phone.texts().toString(), phone.texts().contains("会场"));
		((android.support.v4.view.ViewPager) phone.find("picture_viewPager")).setCurrentItem(1);
		phone.settle();
		// Moving to the second page updates both the counter and the caption.
		assertTrue(phone.texts().toString(), phone.texts().contains("2/3"));
		assertTrue(phone.texts().toString(), phone.texts().contains("嘉宾的现场照片"));
		android.view.ViewGroup pager = (android.view.ViewGroup) phone.find("picture_viewPager");
		phone.tap(pager.getChildAt(0));
		assertEquals(null, phone.find("picture_count"));
		phone.tap(pager.getChildAt(0));
		assertTrue(phone.texts().toString(), phone.texts().contains("2/3"));
		phone.tap("picture_back");
		assertTrue(phone.top() instanceof VipContentActivity);
	}
}
