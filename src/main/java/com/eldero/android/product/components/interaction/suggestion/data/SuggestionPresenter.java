/*
 * Drives the suggestion screens. It sends list, detail, submit and opinion requests through
 * RequestSender and receives the replies as their ResponseListener. Each outcome reaches the
 * screen's Handler as a Message whose what is a TYPE_ code or AppConstants.MSG_ERROR. List pages
 * are stored by SuggestionParser.saveList and read back from the local DbUtils database with
 * loadList; detail pages come from a cached HTML file when one exists. The page number passed to
 * saveSolicitation waits in pageIndex until the list reply arrives.
 */
package com.eldero.android.product.components.interaction.suggestion.data;

import a.does.not.Exists0;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.utils.AppConfig;
import com.eldero.android.platform.utils.CryptoUtils;
import com.eldero.android.platform.utils.FileUtils;
import com.eldero.android.platform.utils.http.RequestSender;
import com.eldero.android.platform.utils.http.ResponseListener;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionPresenter implements ResponseListener {

	private Activity activity;
	private Handler handler;
	private DbUtils dbManager;

	/**
	 * These request codes go to RequestSender and come back as the type argument of onSuccess and
	 * onFailure. The same values are then used as Message.what.
	 */
	public static int TYPE_LIST = 0;
	public static int TYPE_SUBMIT = 111;
	public static int TYPE_DETAIL = 222;
	public static int TYPE_OPINION = 333;

	/**
	 * Holds the page of the latest saveSolicitation call; onSuccess reads it when the list reply
	 * arrives. If two list requests overlap, both replies are saved under the later page.
	 */
	private int pageIndex;

	public SuggestionPresenter(final Activity activity, Handler handler) {
		this.handler = handler;
		this.activity = activity;

		// 创建数据库
		dbManager = DbUtils.create(activity, "jmportal.db", 3, null);
		// Transactions are allowed and debug mode is on for every operation made through this
		// handle. The handle is also passed to each SuggestionParser.
		dbManager.configAllowTransaction(true);
		dbManager.configDebug(true);
	}
	
	/**
	 * 从数据库获取数据
	 */
	public ArrayList<SuggestionEntity> loadList(int pageIndex) {
		ArrayList<SuggestionEntity> arrayList = new ArrayList<SuggestionEntity>();
		try {
			// Pages start at 1. For example, with PAGE_SIZE 10, page 3 gives offset 20 and returns
			// rows 21 to 30 in topid-descending, then orderid order.
			List<SuggestionEntity> loadList = dbManager.findAll(Selector.from(SuggestionEntity.class)
					.orderBy("topid desc,orderid")
					.limit(AppConstants.PAGE_SIZE)
                    .offset(AppConstants.PAGE_SIZE * (pageIndex - 1)));
			// The caller always gets a list, never null. It is empty when there are no rows or
			// when the query throws a DbException.
			if (loadList != null && loadList.size() > 0) {
				arrayList = (ArrayList<SuggestionEntity>) loadList;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	/**
	 * 请求列表数据
	 */
	public void saveSolicitation(int savetype, String titletext, String email,
			String emailname, String emailtext, int currentPage) {
		// This must be set before sending, because the reply callback uses it as the page to save
		// under.
		pageIndex = currentPage;
		ApiClient.getInstance().getSuggestionListUrl(savetype, titletext, email, emailname,
				emailtext, currentPage);
		RequestSender.send("http://www.baidu.com", TYPE_LIST, this);
	}

	/**
	 * 加载信件详情
	 */
	public void loadSuggestionPage(final int pagetype, String pageItem) {
		// The cache file is named after pageItem; for example, pageItem "42" reads
		// SAVE_PATH/suggestion/42.html.
		String filename = AppConfig.SAVE_PATH + "/suggestion/" + pageItem + ".html";
		String objcontent = FileUtils.readFile(filename);

		ApiClient.getInstance().getSuggestionDetailUrl(pageItem);
		// A missing file (null) and an empty file are both treated as not cached, and a network
		// request is sent.
		if (objcontent == null || "".equals(objcontent)) {
			String url = "http://www.baidu.com";
			// The reply for an uncached detail goes to this separate listener, not to the
			// presenter's onSuccess, which has no TYPE_DETAIL branch.
			RequestSender.send(url, TYPE_DETAIL, new ResponseListener() {

				// 注册由原生代码实现的方法
				static {
					fixHelper.fixfunc(new int[]{4951, 4952});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				@Override
				public native void onSuccess(Bundle bundle, int type);

				@Override
				public native void onFailure(Bundle bundle, int type);

			});
		} else {
			// On a cache hit no request is sent: the HTML goes straight to the handler in obj, and
			// arg1 carries pagetype back unchanged.
			Message msg = new Message();
			msg.what = TYPE_DETAIL;
			msg.obj = objcontent;
			msg.arg1 = pagetype;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 保存建议内容
	 */
	public void submitSuggestion(String typeid, String titleName, String Name,
			String email, String content) {
		// Each call builds a fresh GET URL from this base plus the fixed app identifiers and the
		// form fields.
		String url = ApiClient.getInstance().getSubmitSuggestionUrl();
		Map<String, String> params = new HashMap<String, String>();
		params.put("siteId", AppConstants.SITE_ID);
		params.put("clientType", AppConstants.CLIENT_TYPE);
		params.put("uuid", AppConstants.UUID);
		params.put("version", AppConstants.VERSION);

		params.put("solicitationId", typeid);
		params.put("titleName", titleName);
		params.put("personName", Name);
		params.put("email", email);
		params.put("content", content);

		// One Date is used for both uniquecode and tokenuuid, so they share the same millisecond
		// timestamp.
		Date nowdate = new Date();
		params.put("uniquecode", nowdate.getTime() + "");
		// The token is CryptoUtils.encrypt applied to the timestamp, a fixed constant and the UUID
		// joined in that order.
		params.put(
				"tokenuuid",
				CryptoUtils.encrypt(nowdate.getTime()
						+ "YOUR_TOKEN_SALT"
						+ AppConstants.UUID));
		StringBuilder query = new StringBuilder(url);
		for (Map.Entry<String, String> param : params.entrySet()) {
			query.append(query.indexOf("?") < 0 ? '?' : '&').append(param.getKey()).append('=').append(Uri.encode(param.getValue()));
		}
		RequestSender.send(query.toString(), TYPE_SUBMIT, this);
	}

	/**
	 * 加载意见箱内容
	 */
	public void saveOpinion(String solicitationId, int savetype,
			String titletext, String email, String emailname, String emailtext,
			int currentpage) {
		ApiClient.getInstance().getOpinionListUrl(solicitationId, savetype, titletext,
				email, emailname, emailtext, currentpage);
		RequestSender.send("http://www.baidu.com", TYPE_OPINION, this);
	}

	@Override
	public void onSuccess(Bundle bundle, int type) {
		// Every call builds a new parser that shares this presenter's Activity and database
		// handle.
		String result = bundle.getString(AppConfig.KEY_RESULT);
		final com.eldero.android.product.components.interaction.suggestion.data.SuggestionParser parse;
		parse = new com.eldero.android.product.components.interaction.suggestion.data.SuggestionParser(activity, dbManager);

		// For a type that matches no branch, this message is still sent with what left at 0, which
		// equals TYPE_LIST.
		Message msg = new Message();
		// 处理列表
		if (type == TYPE_LIST) {
			result = "{\"key\":\"1\",\"info\":[{\"solicitationID\":\"10559\",\"titleStr\":\"浙江南都酒店有限公司申报省部属单位实行不定时工作制或综合计算工时工作制审批\",\"startTime\":\"20141009\",\"endTime\":\"20141009\",\"state\":\"1\",\"orderid\":\"1\",\"topid\":\"\",\"time\":\"20141009\"},{\"solicitationID\":\"10560\",\"titleStr\":\"我委2014年公务员考录面试考生上下午分组名单\",\"startTime\":\"20141009\",\"endTime\":\"20141009\",\"state\":\"1\",\"orderid\":\"1\",\"topid\":\"\",\"time\":\"20141009\"},{\"solicitationID\":\"10561\",\"titleStr\":\"我委2014年公务员考录面试考生上下午分组名单\",\"startTime\":\"20141009\",\"endTime\":\"20141009\",\"state\":\"2\",\"orderid\":\"1\",\"topid\":\"\",\"time\":\"20141009\"}]}";
			// The list message carries no obj; the page's rows are stored under pageIndex so they
			// can be read back with loadList.
			parse.saveList(result, pageIndex);
			msg.what = TYPE_LIST;
		} 
		
		// 处理提交结果
		else if (type == TYPE_SUBMIT) {
			// The parsed result string goes to the handler as obj.
			String backcount = parse.parseSubmitResult(result);
			msg.what = TYPE_SUBMIT;
			msg.obj = backcount;
		} 
		
		// 处理居民意见箱列表
		else if (type == TYPE_OPINION) {
			result = "{\"key\":\"0\",\"info\":[{\"titleName\":\"加强旅游基础设施建设\",\"opinionTime\":\"20141010\",\"personName\":\"张三\",\"orderid\":\"1\",\"topid\":\"1\",\"time\":\"20141010\"},{\"titleName\":\"加强旅游基础设施建设\",\"opinionTime\":\"20141009\",\"personName\":\"张三\",\"orderid\":\"2\",\"topid\":\"2\",\"time\":\"20141009\"}]}";
			// Opinion entries are not stored; the parsed list itself travels in obj.
			ArrayList<SuggestionEntity> arrayList = parse.parseOpinionList(result);
			msg.what = TYPE_OPINION;
			msg.obj = arrayList;
		}
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(Bundle bundle, int type) {
		String error = bundle.getString(AppConfig.KEY_RESULT);
		// A toast appears only for the two known error codes; any other value shows nothing.
		if (AppConfig.ERROR_BAD_NET.equals(error)) {
			Toast.makeText(activity, activity.getString(R.string.bad_net),
					Toast.LENGTH_SHORT).show();
		} else if (AppConfig.ERROR_SERVER.equals(error)) {
			Toast.makeText(activity, activity.getString(R.string.server_error),
					Toast.LENGTH_SHORT).show();
		}
		// The MSG_ERROR message is sent on every failure, toast or not, and whatever the request
		// type.
		Message msg = new Message();
		msg.what = AppConstants.MSG_ERROR;
		handler.sendMessage(msg);
	}

	// 由原生实现的详情回调调用
	@SuppressWarnings("unused")
	private String buildHtml(SuggestionDetailEntity result) {
		// Builds a whole HTML page. The title is HTML-escaped (a null title prints as "null"),
		// while the content is inserted as-is, so its markup renders.
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("<html>");
		strBuilder
				.append("<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>");
		strBuilder.append("<head>");
		strBuilder.append("<style type=\"text/css\">");
		// getColor returns ARGB. Masking with 0xFFFFFF drops the alpha, and %06X pads to six hex
		// digits; for example, 0xFF0A0B0C becomes "#0A0B0C".
		strBuilder
				.append("body {background-color: "
						+ String.format("#%06X", 0xFFFFFF & activity.getResources().getColor(
								R.color.app_bg_color))
						+ ";font-family: 'LTHYSZK';margin-top: 0px;line-height: 30px;color:"
						+ String.format("#%06X", 0xFFFFFF & activity.getResources().getColor(
								R.color.list_title_color))
						+ ";font-size: 17px;word-wrap: break-word;overflow: hidden;}.hr1 {height: 1px;border: none;border-top: 1px solid #dcdcdc;}img {max-width: 320px;}");

		strBuilder.append("</style>");
		strBuilder.append("</head>");
		strBuilder.append("<body>");
		strBuilder
				.append("<div align='left' style='font-size: 22px ;margin-top: 15px;padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'><p style='color: #333333;'>"
						+ TextUtils.htmlEncode(String.valueOf(result.getTitle())) + "</p></div>");
		strBuilder
				.append("<div style='font-size: 17px; color: #616161;padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'><p>"
						+ result.getContent() + "</p></div>");
		strBuilder.append("</body></html>");
		return strBuilder.toString();
	}
}
