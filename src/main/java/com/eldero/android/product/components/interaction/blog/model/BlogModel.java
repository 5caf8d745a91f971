/*
 * Loads a resource's posts from the local jmportal.db cache and from the server, and reports them
 * to a Handler as MSG_CACHE, MSG_LIST or MSG_ERROR. Server answers go to BlogDownloader.savePage,
 * which parses them, updates the cache and sends MSG_LIST. It also builds the HTML page for one
 * post; BlogDetailActivity creates this class with a null handler and uses only that part. The
 * scripts embedded in the page call window.methods.getUrl and define doZoom, which the detail
 * activity relies on.
 */
package com.eldero.android.product.components.interaction.blog.model;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.platform.util.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class BlogModel {

	/** Handler messages: a page from the server (obj ArrayList of BlogEntity), the cached list, no answer. */
	public static final int MSG_LIST = 111;
	public static final int MSG_CACHE = 222;
	/**
	 * Sent without an object; the list fragment treats any code other than MSG_LIST and MSG_CACHE
	 * as this failure.
	 */
	public static final int MSG_ERROR = 0;

	private Handler handler;
	private Activity activity;
	private DbUtils dbUtils;

	/**
	 * Static accessors through which the thread and response listeners reach the database, handler
	 * and activity.
	 */
	static DbUtils access$2100(BlogModel model) {
		return model.dbUtils;
	}

	static Handler access$2300(BlogModel model) {
		return model.handler;
	}

	static Activity access$2400(BlogModel model) {
		return model.activity;
	}

	public BlogModel(Activity activity, Handler handler) {
		this.handler = handler;
		this.activity = activity;
		// Database named jmportal.db, version 3, shared by the cache read here and by
		// BlogDownloader's writes.
		dbUtils = DbUtils.create(activity, "jmportal.db", 3, null);
		dbUtils.configAllowTransaction(true);
		dbUtils.configDebug(true);
	}

	/**
	 * Reads the cache on a new thread so the database query stays off the caller's thread.
	 */
	public void loadInBackground(final String resourceId) {
		new Thread() {
			static {
				// 通过 fixHelper 绑定 run 的 native 实现
				fixHelper.fixfunc(new int[]{4732, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/**
			 * The resource's cached posts, newest first, as MSG_CACHE.
			 */
			@Override
			public void run() {
				try {
					// Only the rows with this resourceid are read.
					List<BlogEntity> blogs = access$2100(BlogModel.this).findAll(Selector.from(BlogEntity.class)
							.where("resourceid", "=", resourceId).orderBy("weibotime", true));
					// The list is copied into an ArrayList because the list fragment's handler
					// casts the message object to ArrayList.
					access$2300(BlogModel.this).obtainMessage(MSG_CACHE, new ArrayList<BlogEntity>(blogs)).sendToTarget();
				} catch (DbException e) {
					// On a database error no message is sent, so the list waits for the server
					// answer.
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 请求微博数据
	 * @param resourceId
	 * @param page
	 */
	public void requestBlogs(String resourceId, int page) {
		// MSG_LIST is passed as the request code.
		RequestSender.send(ApiClient.getInstance().getBlogListUrl(resourceId, page), MSG_LIST, new ResponseListener() {
			static {
				fixHelper.fixfunc(new int[]{4720, 4721});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onSuccess(Bundle response, int cacheType) {
				// A new BlogDownloader per answer shares this model's activity, handler and
				// database. Page 1 deletes the resource's cached rows before saving, and later
				// pages add to them.
				new BlogDownloader(access$2400(BlogModel.this), access$2300(BlogModel.this), access$2100(BlogModel.this))
						.savePage(response.getString(AppConfig.RESULT), resourceId, page);
			}

			@Override
			public void onFailure(Bundle response, int cacheType) {
				// Network failure reaches the handler as MSG_ERROR with no list.
				access$2300(BlogModel.this).sendEmptyMessage(MSG_ERROR);
			}
		});
	}

	/**
	 * 请求微博数据
	 * @param resourceId
	 */
	public void requestBlogsPaged(String resourceId,  int requestType, String lastTime, String lastId)
	{
		RequestSender.send(ApiClient.getInstance().getBlogTimelineUrl(resourceId, requestType, lastTime, lastId), MSG_LIST, new ResponseListener() {
			static {
				fixHelper.fixfunc(new int[]{4764, 4765});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/**
			 * A refresh (requestType 0) replaces the cache like a first page.
			 */
			@Override
			public void onSuccess(Bundle response, int cacheType) {
				// savePage only tests for page 1, so a load-more passes 2, which saves or updates
				// rows without deleting the cache.
				new BlogDownloader(access$2400(BlogModel.this), access$2300(BlogModel.this), access$2100(BlogModel.this))
						.savePage(response.getString(AppConfig.RESULT), resourceId, requestType == 0 ? 1 : 2);
			}

			@Override
			public void onFailure(Bundle response, int cacheType) {
				access$2300(BlogModel.this).sendEmptyMessage(MSG_ERROR);
			}
		});
	}

	/**
	 * Builds the full page: viewport and scripts, styles, a header with the user name, time and
	 * source, a divider, then the text and picture. A click script is added after the closing html
	 * tag.
	 */
	public String buildDetailHtml(BlogEntity microBlogEntity) {
		String isTransform = microBlogEntity.getIstransform();
		String weibobigpic = microBlogEntity.getWeibobigpic();
		String before = "<html><head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>";
		// geturls joins every img src with ';' and passes it to window.methods.getUrl(list); for
		// example, two pictures a and b give "a;b;".
		String script = "<script type=\"text/javascript\">"
				+ "function geturls() {"
				+ "var images = document.getElementsByTagName('img');" + "var list = '';" + "for (var i = 0; i < images.length; i++) {"
				+ "list += images[i].src + \";\";" + "}" + "window.methods.getUrl(list);" + "}"
				// doZoom sets the size of the text paragraphs' boxes
				+ "function doZoom(size) {var ps = document.getElementsByTagName('p');"
				+ "for (var i = 0; i < ps.length; i++) {ps[i].parentNode.style.fontSize = size;}}" + "</script>";
		// Fixes margins, line height and background, and removes link underlines and the tap
		// highlight.
		String style = "<style type=\"text/css\">"
				+ "body {"
				+ "margin: 0px;"
				+ "line-height: "
				+ AppConstants.LINE_HEIGHT
				+ ";"
				+ "font-family: KannadaSangamMN;"
				+ "font-color: #555555;"
				+ "word-wrap: break-word;"
				+ "overflow: auto;"
				+ "background: #EEEEEE; }"
				+ "img {"
				+ "padding: 0px;"
				+ "border: 0px solid #eee;"
				+ "-moz-box-shadow: 3px 3px 4px #eee;"
				+ "-webkit-box-shadow: 3px 3px 4px #eee;"
				+ "background: #fff;"
				+ "filter: progid : DXImageTransform.Microsoft.Shadow ( Strength = 4,Direction = 135, Color = '#eee' );}"
				+ "a {text-decoration: none;}" + "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}" + "</style>" + "</head>";

		StringBuilder sb = new StringBuilder();
		sb.append(before).append(script).append(style);
		sb.append("<body><br>").append("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">").append("<tr>");
		// 前端竖线
		sb.append("<td width=\"4\" valign=\"middle\" bgcolor=\"").append(AppConstants.THEME_COLOR).append("\"></td>");
		// The user name is escaped through htmlText, like every post field placed in the page.
		sb.append("<td valign=\"middle\"><div style=\"color: #333333;font-size: ").append(AppConstants.TITLE_FONT_SIZE).append(";padding-left:10px;padding-right:10px\">")
				.append(htmlText(microBlogEntity.getUsername())).append("</div></td>").append("</tr>");
		sb.append("<tr>").append("<td width=\"4\"></td>");
		sb.append("<td valign=\"middle\"><div style=\"padding:10px; font-size: ").append(AppConstants.INFO_FONT_SIZE)
				.append(";color: #808080;\">").append(RequestLoader.formatTime(microBlogEntity.getWeibotime()));
		sb.append("&nbsp&nbsp").append("来自:").append(htmlText(microBlogEntity.getWeibofrom())).append("</div></td>").append("</tr>").append("</table>");

		// 线
		sb.append("<center style='padding-right: 15px; padding-left: 15px;'>")
				.append("<input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;")
				.append("BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>");

		// Subtext is always shown, wrapped in a <p> inside a div so that doZoom, which styles each
		// <p>'s parent, resizes this div.
		sb.append("<div style='padding-right: 15px; padding-left: 15px; font-size: ")
		.append(AppConstants.CONTENT_FONT_SIZE_MEDIUM).append("; position: relative;  width: inherit;'><p>").append(htmlText(microBlogEntity.getWeibosubtext())).append("</p></div>");
		// 内容和图片
		if ("false".equals(isTransform)) {
			// With no big picture, nothing is added, so the page has no img and the click script
			// attaches to nothing.
			if(weibobigpic == null || "".equals(weibobigpic)){
				sb.append("");
			}else{
				sb.append("<center style='padding-right: 15px; padding-left: 15px;'>")
				.append("<img alt=\"\" src=\"").append(htmlText(microBlogEntity.getWeibobigpic())).append("\" style=\"width:100%;\"></center>");
			}
		}else{
			sb.append("<div style='padding-right: 15px; padding-left: 15px; font-size: ")
			.append(AppConstants.CONTENT_FONT_SIZE_MEDIUM).append("; position: relative;  width: inherit;'><p>").append(htmlText(microBlogEntity.getWeibotext())).append("</p></div>");
			if(weibobigpic == null || "".equals(weibobigpic)){
				sb.append("");
			}else{
				sb.append("<center style='padding-right: 15px; padding-left: 15px;'>")
				.append("<img alt=\"\" src=\"").append(htmlText(microBlogEntity.getWeibobigpic())).append("\" style=\"width:100%;\"></center>");
			}
		}
		// The page is closed here; the click script is appended after it.
		sb.append("</body></html>");

		
		// 大图js
		String javascript="<script type=\"text/javascript\">" 
	             +"var picBrowseNeed = '';"
	             +"var list = '';"
	             +"var images = document.getElementsByTagName(\"img\");"
	             +"for (var k = 0; k < images.length; k++){"
	             +"list = list + images[k].src+';';"
	             +"}"
	             +"c();"
	             +"function c(){"
	             +"for (var j = 0; j < images.length; j++){"
	             +"images[j].onclick = function test() {"
	             +"window.methods.getUrl(list,this.src,picBrowseNeed);"
	             +"}"
	             +"}"
	             +"}"
	             +"</script>";
		// The click script runs once parsed, gives every img an onclick that calls getUrl(list,
		// this.src, picBrowseNeed), and passes picBrowseNeed as ''.
		return sb.toString()+javascript;
	}

	/**
	 * TextUtils.htmlEncode escapes <, >, &, and quotes, so post text shows as text rather than
	 * markup; null is returned unchanged.
	 */
	private static String htmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
}
