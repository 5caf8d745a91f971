package com.eldero.android.product.components.interaction.blog.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Holds a context, handler and database handle for requestPage and savePage. These take a request
 * URL or content, a resource id and a page.
 */
public class BlogDownloader {

	private Context context;
	private Handler handler;
	private DbUtils dbUtils;

	static {
		// 通过 fixHelper 绑定本类的 native 方法
		fixHelper.fixfunc(new int[]{4782, 4783});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public BlogDownloader(Context context, Handler handler, DbUtils dbUtils) {
		this.context = context;
		this.handler = handler;
		this.dbUtils = dbUtils;
	}

	/**
	 * Requests one page of the resource's posts and hands the answer to savePage().
	 */
	public void requestPage(String requestUrl, final String resourceId, final int page) {
		RequestSender.send(requestUrl, BlogModel.MSG_LIST, new ResponseListener() {
			@Override
			public void onSuccess(Bundle bundle, int requestCode) {
				savePage(bundle.getString(AppConfig.RESULT), resourceId, page);
			}

			@Override
			public void onFailure(Bundle bundle, int requestCode) {
				handler.sendEmptyMessage(BlogModel.MSG_ERROR);
			}
		});
	}

	/**
	 * Reads a page of posts (a JSON array), caches it (page 1 replaces the resource's cache) and
	 * sends it as MSG_LIST; unreadable content sends MSG_ERROR.
	 */
	public void savePage(String content, String resourceId, int page) {
		ArrayList<BlogEntity> blogs = new ArrayList<BlogEntity>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				BlogEntity blog = new BlogEntity();
				blog.weiboid = json.optString("weiboid");
				blog.resourceid = resourceId;
				blog.username = json.optString("username");
				blog.userhead = json.optString("userhead");
				blog.weibotime = json.optLong("weibotime");
				blog.weibofrom = json.optString("weibofrom");
				blog.weibotext = json.optString("weibotext");
				blog.weibosubtext = json.optString("weibosubtext");
				blog.weibopic = json.optString("weibopic");
				blog.weibobigpic = json.optString("weibobigpic");
				blog.istransform = json.optString("istransform", "false");
				blogs.add(blog);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(BlogModel.MSG_ERROR);
			return;
		}
		try {
			if (page == 1) {
				dbUtils.delete(BlogEntity.class, WhereBuilder.b("resourceid", "=", resourceId));
			}
			dbUtils.saveOrUpdateAll(blogs);
		} catch (DbException e) {
			e.printStackTrace();
		}
		handler.obtainMessage(BlogModel.MSG_LIST, blogs).sendToTarget();
	}

}
