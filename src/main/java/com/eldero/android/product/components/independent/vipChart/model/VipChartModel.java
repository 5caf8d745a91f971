package com.eldero.android.product.components.independent.vipChart.model;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Listens for network responses through ResponseListener and opens its own DbUtils handle in the
 * constructor.
 */
public class VipChartModel implements ResponseListener {
	
	/**
	 * Set only by initConstants during class initialization: modeNone 0, modeLoading 111,
	 * modeLoaded 222.
	 */
	public static int modeNone;
	public static int modeLoading;
	public static int modeLoaded;
	
	private Context context;
	private Handler handler;
	private DbUtils database;
	
	/**
	 * Paging starts at page 1, with one item per page until changed.
	 */
	private int pageIndex = 1;
	private int pageSize = 1;
	
	private String chartUrl;
	private String chartTitle;
	private ArrayList<VipLiveMessageEntity> messages;
	
	
	static {
		fixHelper.fixfunc(new int[]{1620, 1621, 1622, 1623, 1624, 1625, 1626, 1627});
        // Runs after fixHelper.fixfunc, so the mode values are set only once that call has
        // returned.
        initConstants();
        // SDK_INT is at least 1 on any device, so this branch never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }
	
	static void initConstants() {
        modeNone = 0;
        modeLoading = 111;
        modeLoaded = 222;
    }
	
	public VipChartModel(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		
		// Opens jmportal.db at version 3. Both flag calls below finish before any request method
		// can use the handle.
		database = DbUtils.create(context, "jmportal.db", 3, null);
		database.configAllowTransaction(true);
		database.configDebug(true);
	}

	static Handler access$000(VipChartModel model) {
		return model.handler;
	}

	static DbUtils access$100(VipChartModel model) {
		return model.database;
	}

	static ArrayList<VipLiveMessageEntity> access$200(VipChartModel model) {
		return model.messages;
	}

	/** A page of the VIP entries: kept in the database, to the handler as modeLoaded (arg1 = the page). */
	public void loadVipList(int pageIndex, int pageSize) {
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		RequestSender.send(ApiClient.getInstance().getVipListUrl(pageIndex, pageSize), modeLoaded, this);
	}
	
	/** The entry at url (its page, or a like of it): to the handler as modeLoading. */
	public void loadVipInfo(String url) {
		RequestSender.send(url, modeLoading, new VipChartModel$1(this));
	}
	
	/** Sends the message title to the room at url: 444 when the server took it. */
	public void sendChatMessage(String title, String url) {
		chartTitle = title;
		chartUrl = url;
		RequestSender.send(url, 444, new VipChartModel$3(this));
	}
	
	/** Sends a picture (its address and size) with the text title to the room the last message went to. */
	public void sendChatImage(String title, String image, String imageW, String imageH) {
		RequestSender.send(chartUrl + "&title=" + android.net.Uri.encode(title) + "&image=" + android.net.Uri.encode(image)
				+ "&imagew=" + imageW + "&imageh=" + imageH, 444, new VipChartModel$3(this));
	}

	/** A page of the room's live messages, newest first, for the user: to the handler as modeLoaded. */
	public void loadMessages(String user_id, int chart_id, int pageIndex, int pageSize) {
		messages = new ArrayList<VipLiveMessageEntity>();
		RequestSender.send(ApiClient.getInstance().getVipMessagesUrl(user_id, "", chart_id, pageIndex, pageSize), modeLoaded,
				new VipChartModel$2(this));
	}
	
	/** The room's messages newer than last_id, put before the others. */
	public void loadNewMessages(String last_id, int chart_id, int pageIndex, int pageSize) {
		RequestSender.send(ApiClient.getInstance().getVipMessagesUrl("", last_id, chart_id, pageIndex, pageSize), modeLoaded,
				new VipChartModel$2(this));
	}
	
	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		ArrayList<VipInfoListEntity> list = new ArrayList<VipInfoListEntity>();
		try {
			JSONArray array = new JSONObject(bundle.getString(AppConfig.RESULT)).getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				list.add(VipInfoListEntity.from(array.getJSONObject(i)));
			}
			database.saveOrUpdateAll(list);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (DbException e) {
			e.printStackTrace();
		}
		handler.sendMessage(handler.obtainMessage(modeLoaded, pageIndex, 0, list));
	}

	/** No answer: a toast, and modeNone to the handler. */
	@Override
	public void onFailure(Bundle bundle, int requestCode) {
		ToastHelper.getInstance().show(context.getString(AppConfig.BAD_NET.equals(bundle.getString(AppConfig.RESULT))
				? R.string.bad_net : R.string.server_error), context);
		handler.sendEmptyMessage(modeNone);
	}
	
}
