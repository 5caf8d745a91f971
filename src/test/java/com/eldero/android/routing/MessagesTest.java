/*
 * Robolectric tests of the messages screen, reached from the "me" tab. The helpers read the list
 * through its adapter and count only message rows, leaving out the header and the footer. loadMore
 * scrolls to the end of the list so that the load-more footer can be tapped. The tests check a
 * first page of ten messages and a second page of two, that a read mark shows, and what the list
 * holds once the server stops answering.
 */
package com.eldero.android.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The push messages, from the "me" panel. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest extends AppTestCase {

	/**
	 * Starts the app and goes to the "me" tab only when no activity is on top, so a second call
	 * made after back() reuses the home screen that is still running.
	 */
	private void open() {
		if (phone.top() == null) {
			phone.start();
			phone.tap("我的");
		}
		phone.tap("home_right_message");
	}

	/** The messages shown (the list's header and footer left out). */
	private InfoListEntity message(int i) {
		// Position i is shifted by one to skip the header row, so message(0) is adapter item 1.
		return (InfoListEntity) adapter().getItem(i + 1);
	}

	private int count() {
		// The adapter also counts the header and the footer, so 12 adapter items mean 10 messages.
		return adapter().getCount() - 2;
	}

	private ListAdapter adapter() {
		return ((ListView) phone.find("list")).getAdapter();
	}

	private void loadMore() {
		ListView list = (ListView) phone.find("list");
		// The footer has to be scrolled into view and laid out by settle before tap can find it.
		list.setSelection(list.getCount() - 1);
		phone.settle();
		phone.tap("点击加载更多");
	}

	@Test
	public void messagesComePageByPage() {
		open();
		assertTrue(phone.texts().contains("我的消息"));
		assertEquals(10, count());
		assertTrue(phone.texts().contains("市政府发布今年十项民生实事"));
		loadMore();
		assertEquals(12, count());
		assertEquals("市民服务热线升级", message(11).getInfotitle());
		assertTrue(phone.find("点击加载更多") == null);
		phone.tap("top_back_rl");
		assertTrue(phone.texts().contains("我的"));
	}

	@Test
	public void readMarksAndSavedMessagesStay() {
		open();
		phone.back();
		// a tapped push notification marks its item read
		new InfoListModel(RuntimeEnvironment.getApplication(), null).markRead("m12", "");
		// From here the messages route answers null, so the reopened list can only show the ten
		// saved on the first visit, and loading more adds none.
		server.route("messages", request -> null);
		open();
		assertEquals(10, count());
		assertTrue(message(0).isRead());
		assertFalse(message(1).isRead());
		loadMore();
		assertEquals(10, count());
	}
}
