package com.eldero.android.product.components.base.cardInfoList.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.android.product.config.ApiClient;
import com.lidroid.xutils.DbUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Receives network responses through ResponseListener and keeps its own database handle for the
 * lifetime of the instance.
 */
public class CardInfoModel implements ResponseListener{
	
	private Context context;
	private DbUtils db;
	private Handler handler;
	public static int code = 111;
	private int state;

	static {
		// registers the native method bodies of this class
		fixHelper.fixfunc(new int[]{3064, 3065, 3066, 3067, 3068});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * Opens a separate DbUtils handle on jmportal.db at version 3 with no upgrade listener. The
	 * context and handler are stored as given.
	 */
	public CardInfoModel(Context context,Handler handler){
		this.context = context;
		this.handler = handler;
		db = DbUtils.create(context, "jmportal.db",3,null);
		db.configAllowTransaction(true);
		db.configDebug(true);
	}
	
	/** A tag's cards: one holding its items, or for big pictures (card type "2") one per item. */
	public ArrayList<CardEntity> toCards(CardTagEntity entity,ArrayList<InfoListEntity> infoList) {
		ArrayList<CardEntity> cards = new ArrayList<CardEntity>();
		if ("2".equals(entity.getCardtype())) {
			for (InfoListEntity info : infoList) {
				ArrayList<InfoListEntity> one = new ArrayList<InfoListEntity>();
				one.add(info);
				cards.add(new CardEntity(entity, one));
			}
		} else {
			cards.add(new CardEntity(entity, infoList));
		}
		return cards;
	}
	
	/** The resource's saved first page, read off the main thread. */
	public void loadSavedCards(String oid,int isAdd) {
		new CardInfoModel$1(this, "card_" + oid).start();
	}
	
	/** The cards after the given orderid ("" = the first ones) from the server; isAdd is the load mode. */
	public void requestCards(String oid,String url,int isAdd) {
		RequestSender.send(ApiClient.getInstance().cardList(oid, url), isAdd, this);
	}
	
	@Override
	/** Posts what = code, arg1 = the load mode (0 for the saved page), obj = the cards. */
	public void onSuccess(Bundle data, int code) {
		try {
			String result = data.getString(AppConfig.RESULT);
			JSONObject json = new JSONObject(result);
			JSONArray list = json.getJSONArray("list");
			ArrayList<CardEntity> cards = new ArrayList<CardEntity>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject card = list.getJSONObject(i);
				cards.addAll(toCards(new CardTagEntity(card.getString("name"), card.getString("cardtype"), card.getInt("orderid")),
						InfoListModel.parseList(card.getJSONArray("list"))));
			}
			if (code == 1) {
				FileWriter out = new FileWriter(AppConfig.CACHE_PATH + "card_" + json.getString("resourceid"));
				out.write(result);
				out.close();
			}
			handler.obtainMessage(CardInfoModel.code, code, 0, cards).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			handler.obtainMessage(0, AppConfig.SERVER_ERROR).sendToTarget();
		}
	}

	@Override
	/** Posts what 0 with the error. */
	public void onFailure(Bundle data, int code) {
		handler.obtainMessage(0, data.getString(AppConfig.RESULT)).sendToTarget();
	}
	
}
