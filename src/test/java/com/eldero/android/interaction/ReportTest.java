/*
 * Covers the report flow from the home screen's 我要报料 entry. The tests page the list, look up one's
 * own questions by phone number, open the detail web page with its replies, post a reply, follow
 * the bridge to the comments screen and submit the ask form. server.route replaces one path's
 * response, and a handler that returns null makes the request fail with the "服务器异常" toast.
 * server.reset puts the normal responses back. page reads the HTML last loaded into the detail's
 * WebView.
 */
package com.eldero.android.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.AppTestCase;
import com.eldero.android.R;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.product.components.interaction.report.activity.ReportJsBridge;
import com.eldero.android.product.components.interaction.report.data.ReportEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;


@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest extends AppTestCase {

	/** 我要报料 from the home screen. */
	private ListView reports() {
		phone.start();
		phone.tap("我要报料");
		return (ListView) phone.find("revelation_infolist");
	}

	/**
	 * Taps 我的提问, so it must be called while the report list screen is showing.
	 */
	private ListView myAsks(String phoneNumber) {
		phone.tap("我的提问");
		phone.type("report_phone_edit", phoneNumber);
		phone.tap("查询");
		return (ListView) phone.top().findViewById(R.id.report_mine_list);
	}

	private String page() {
		return Shadows.shadowOf((android.webkit.WebView) phone.find("fact_content_webview")).getLastLoadDataWithBaseURL().data;
	}

	private void openDetail() {
		reports();
		phone.tap("人民路与中山路路口早高峰拥堵严重，红绿灯时间太短。");
		// Leaves the reply box open on that report's detail page.
		phone.tap("comment_write_linear");
	}

	@Test
	public void reportsPageOpenWithTheirRepliesAndTakeANewOne() {
		ListView list = reports();
		assertEquals(12, list.getCount());
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
		assertEquals(14, list.getCount());
		// Count 12 is the header, ten reports and the footer; position 12 is the first report of
		// the second page.
		assertEquals("大学城到东站能否开通直达公交？", ((ReportEntity) list.getAdapter().getItem(12)).getContent());
		list.setSelection(0);
		phone.settle();

		list = myAsks("13800000001");
		// Four rows are the header, this number's two questions and the footer.
		assertEquals(4, list.getCount());
		assertEquals("10路公交车经常晚点，早上要等二十分钟。", ((ReportEntity) list.getAdapter().getItem(2)).getContent());
		phone.tap("人民路与中山路路口早高峰拥堵严重，红绿灯时间太短。");
		assertEquals("提问详情", ((TextView) phone.find("top_title_txt")).getText().toString());
		assertTrue(page().contains("您反映的问题已转交相关部门处理"));
		assertTrue(page().contains("早上七点到八点最堵"));

		phone.tap("comment_write_linear");
		phone.type("comment_edit", "路口已经加了交警");
		phone.tap("submit");
		assertTrue(page().contains("路口已经加了交警"));

		((ReportJsBridge) ReflectionHelpers.getField(phone.top(), "jsBridge")).method();
		phone.settle();
		assertTrue(phone.top() instanceof CommentListActivity);
		// With header and footer counted as in the comment list tests, five rows hold three
		// comments.
		assertEquals(5, ((ListView) phone.find("comment_list")).getCount());
	}

	@Test
	public void aFailedListSaysSoAndAPullLoadsItAgain() {
		// Every list request fails from the start; the progress bar must still be hidden after the
		// failure.
		server.route("report/list", request -> null);
		SingleLayoutListView list = (SingleLayoutListView) reports();
		assertEquals("服务器异常", phone.toast());
		assertEquals(View.GONE, phone.top().findViewById(R.id.report_progressbar).getVisibility());
		server.reset();
		// A pull-to-refresh started after the reset loads the first page normally.
		list.startRefresh();
		phone.settle();
		assertEquals(12, list.getCount());
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() {
		ListView list = reports();
		// Only the next page fails here, because the first page loaded before this route was set.
		server.route("report/list", request -> null);
		list.setSelection(list.getCount() - 2);
		phone.settle();
		phone.tap("点击加载更多");
		assertEquals("服务器异常", phone.toast());
		server.reset();
		phone.tap("点击加载更多");
		// The retry returns the first report of page two at position 12, so the failed attempt did
		// not advance the page number.
		assertEquals("大学城到东站能否开通直达公交？", ((ReportEntity) list.getAdapter().getItem(12)).getContent());

		list = myAsks("13800000001");
		server.route("report/list", request -> null);
		list.setSelection(list.getCount() - 1);
		phone.settle();
		phone.tap("点击加载更多");
		// On the my-questions list a failed load-more keeps the footer in place for another try.
		assertNotNull(phone.find("点击加载更多"));
	}

	@Test
	public void aReplyShowsAsItsText() throws Exception {
		// The first fixture report is given a reply containing angle brackets, which the page must
		// show escaped as text rather than as markup.
		JSONObject report = server.array("interaction/reports.json").getJSONObject(0).put("replycontent", "请绕行<辅路>");
		server.route("report/detail", request -> report);
		reports();
		phone.tap("人民路与中山路路口早高峰拥堵严重，红绿灯时间太短。");
		assertTrue(page().contains("请绕行&lt;辅路&gt;"));
	}

	@Test
	public void replyBoxRefusesEmojiEmptyTextAndCountsTo140() throws InterruptedException {
		openDetail();
		// The emoji is a surrogate pair; the refusal clears the whole input, the 好 included.
		phone.type("comment_edit", "好\uD83D\uDE00");
		assertEquals("不支持表情输入", phone.toast());
		EditText edit = (EditText) phone.find("comment_edit");
		assertEquals("", edit.getText().toString());
		phone.type("comment_edit", "  ");
		phone.tap("submit");
		// A reply of spaces only gets its own message, distinct from the message for an empty box.
		assertEquals("评论内容不能全是空格", phone.toast());
		phone.type("comment_edit", "");
		Thread.sleep(800); // a second tap within 800 ms counts as a double tap
		phone.tap("submit");
		assertEquals("请输入评论内容", phone.toast());
		// Builds 150 copies of 字; the box keeps only 140 of them, and the counter then reads zero
		// left.
		phone.type("comment_edit", new String(new char[150]).replace('\0', '字'));
		assertEquals(140, edit.length());
		assertEquals("还可以输入0字", ((TextView) phone.find("change_text_num")).getText().toString());
	}

	@Test
	public void askFormSendsAReportUnderTheChosenClassify() {
		ListView list = reports();
		phone.tap("我要提问");
		// An empty form is refused before the classify and phone number are checked.
		phone.tap("提交");
		assertEquals("请输入报料内容", phone.toast());
		phone.tap("环境");
		phone.type("report_content_edit", "河边有人倾倒垃圾");
		phone.type("report_phone_edit", "12345");
		phone.tap("提交");
		// A five-digit number is rejected by the phone number check.
		assertEquals("请输入正确的手机号", phone.toast());
		phone.type("report_phone_edit", "13900000000");
		phone.tap("提交");
		assertEquals("报料成功", phone.toast());
		// The new report comes first, right after the header, carrying its chosen classify and no
		// reply yet.
		ReportEntity report = (ReportEntity) list.getAdapter().getItem(1);
		assertEquals("河边有人倾倒垃圾", report.getContent());
		assertEquals("环境", report.getType());
		assertEquals("false", report.getIsReply());

		// Three rows are the header, the one new report and the footer.
		assertEquals(3, myAsks("13900000000").getCount());
	}
}
