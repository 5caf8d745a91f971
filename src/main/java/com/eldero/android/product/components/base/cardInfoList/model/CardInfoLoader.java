/*
 * Keeps a Context and a DbUtils handle given by the caller for two native methods, both named a.
 * One maps a card tag and an InfoListEntity list to a CardInfoEntity list; the other takes an oid,
 * a Handler and an int isAdd.
 */
package com.eldero.android.product.components.base.cardInfoList.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

public class CardInfoLoader{

    private DbUtils db;
    private Context context;

    static {
		fixHelper.fixfunc(new int[]{3143, 3144});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
    }
	
    public CardInfoLoader(Context context,DbUtils db) {
		this.context = context;
		this.db = db;
    }

    public native ArrayList<CardInfoEntity> a(CardTagEntity entity,ArrayList<InfoListEntity> infoList);
    
    public native void a(String oid,Handler handler,int isAdd);
}
