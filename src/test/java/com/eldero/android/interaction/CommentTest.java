/*
 * Exercises CommentListActivity, which is launched with the "titleid", "resourceid" and "ctype"
 * extras. The tests cover paging the list, writing a comment in the pop-up box, praising a row,
 * keeping that praise across launches and closing the screen with a swipe. row reads the adapter's
 * entities, offset by a header row; praise finds a row's button among the visible children; write
 * opens the box, types and submits. floating reads the praise confirmation from the windows held
 * by WindowManagerGlobal, not from phone.toast.
 */
package com.eldero.android.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.product.components.interaction.comment.model.CommentEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class CommentTest extends AppTestCase {

	private ListView open(String titleId, String resourceId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class);
		intent.putExtra("titleid", titleId).putExtra("resourceid", resourceId).putExtra("ctype", "1");
		phone.launch(intent);
		return (ListView) phone.top().findViewById(R.id.comment_list);
	}

	private static CommentEntity row(ListView list, int i) {
		// Adapter position 0 is the header, so comment i is at position i + 1.
		return (CommentEntity) list.getAdapter().getItem(i + 1);
	}

	/** The praise button of the shown row of comment i. */
	private static View praise(ListView list, int i) {
		// Comment i is at adapter position i + 1, and subtracting the first visible position turns
		// that into an index among the visible children.
		return list.getChildAt(i + 1 - list.getFirstVisiblePosition()).findViewById(R.id.comment_item_parise);
	}

	private void write(String text) {
		phone.tap("comment_write_linear");
		phone.type("comment_edit", text);
		phone.tap("submit");
	}

	/** The text of the floating window on screen, if any. */
	private static String floating() {
		// WindowManagerGlobal is reached by reflection; its private mViews list holds the views
		// added as windows.
		Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(CommentTest.class.getClassLoader(),
				"android.view.WindowManagerGlobal"), "getInstance");
		for (View view : ReflectionHelpers.<List<View>>getField(global, "mViews")) {
			// Returns the first TextView that still has a parent; when no such view is found the
			// result is null.
			if (view instanceof TextView && view.getParent() != null) {
				return ((TextView) view).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void commentsPageWriteAndPraise() {
		ListView list = open("104", "701");
		// 12 rows are the header, ten comments and the footer; after one more page the count is
		// 14.
		assertEquals(12, list.getCount());
		assertEquals("老王", row(list, 0).getUserName());
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
		assertEquals(14, list.getCount());
		assertEquals("期待下一步的具体措施。", row(list, 11).getCommentContent());

		phone.tap("comment_write_linear");
		phone.type("comment_edit", "很好的新闻");
		// The counter shows the typed length against a limit of 100, so five characters read
		// "5/100".
		assertEquals("5/100", ((TextView) phone.find("change_text_num")).getText().toString());
		phone.tap("submit");
		// After a submit the box is gone and the list is reloaded from its first page: the new
		// comment is on top and the count drops from 14 back to 12.
		assertNull(phone.find("comment_edit"));
		assertEquals("很好的新闻", row(list, 0).getCommentContent());
		assertEquals(12, list.getCount());

		phone.tap(praise(list, 1));
		assertEquals("true", row(list, 1).getIsParise());
		// Praising raises this comment's count to 6 and disables the button so it cannot be
		// praised twice.
		assertEquals(6, row(list, 1).getParisenum());
		assertEquals("点赞成功", floating());
		assertFalse(praise(list, 1).isEnabled());
	}

	@Test
	public void praiseCountsOncePerDeviceAndEmptyCommentIsRefused() {
		ListView list = open("104", "701");
		phone.tap(praise(list, 0));
		// Reopening the same item must still show the praise and keep the button disabled, so the
		// praise state outlives the activity.
		list = open("104", "701");
		assertEquals("true", row(list, 0).getIsParise());
		assertEquals(6, row(list, 0).getParisenum());
		assertFalse(praise(list, 0).isEnabled());

		// Text of spaces only is refused, and the box stays open with the text kept for editing.
		write("   ");
		assertEquals("评论内容不能为空", phone.toast());
		assertTrue(phone.find("comment_edit").isShown());
	}

	@Test
	public void commentsBelongToTheirItemAndAnEmptyItemSaysSo() {
		// Item 101 has no comments yet, so the no-data view shows; one written comment then gives
		// 3 rows (header, comment, footer).
		ListView list = open("101", "701");
		assertEquals(View.VISIBLE, phone.top().findViewById(R.id.comment_nodata).getVisibility());
		write("第一条评论");
		assertEquals(3, list.getCount());
		assertEquals(View.GONE, phone.top().findViewById(R.id.comment_nodata).getVisibility());
		// The comment went to item 101 only, so item 104 still has its twelve rows.
		assertEquals(12, open("104", "701").getCount());
	}

	@Test
	public void aRightSwipeClosesTheScreen() {
		ListView list = open("104", "701");
		long t = SystemClock.uptimeMillis();
		// A drag of 360 px to the right with almost no vertical movement, sent as down, move and
		// up events, finishes the activity and leaves nothing on top.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 305, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400, 310, 0));
		phone.settle();
		assertNull(phone.top());
	}
}
