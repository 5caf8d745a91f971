package com.eldero.android.product.components.interaction.blog.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

/**
 * Holds a context, handler and database handle for its two native methods. These take a request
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

	public native void a(String requestUrl, String resourceId, int page);

	public native void b(String content, String resourceId, int page);

}
