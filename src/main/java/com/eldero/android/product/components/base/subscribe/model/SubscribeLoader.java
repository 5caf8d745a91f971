package com.eldero.android.product.components.base.subscribe.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.product.components.DataHelper;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订阅请求结果处理类
 */
public class SubscribeLoader {
    private DbUtils dbManager;
    private Context context;

    // 本类 native 方法的方法体在运行时由 fixHelper 注册
    static {
        fixHelper.fixfunc(new int[]{4681, 4682, 4683, 4684});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    /**
     * Keeps the DbUtils given by the caller instead of opening one, so it works on the
     * repository's jmportal.db connection.
     */
    public SubscribeLoader(Context context, DbUtils dbManager) {
        this.context = context;
        this.dbManager = dbManager;
    }
    
    /**
     * result is the raw result string from the response bundle and may be null. A reply with a "list"
     * replaces the saved classifies and its "updatetime" is kept for the next request; a reply
     * without one means the saved classifies are current. The handler then gets classifyRequestCode,
     * or LOAD_FAIL when the reply cannot be read.
     */
    public void loadClassifies(String result, Handler handler) {
        try {
            JSONObject json = new JSONObject(result);
            JSONArray list = json.optJSONArray("list");
            if (list != null) {
                dbManager.deleteAll(SubscribeClassifyEntity.class);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    SubscribeClassifyEntity entity = new SubscribeClassifyEntity();
                    entity.setClassid(item.getString("classid"));
                    entity.setClassname(item.optString("classname"));
                    entity.setOrderid(item.optInt("orderid"));
                    dbManager.save(entity);
                }
                new DataHelper(context, dbManager).save("1", "8", json.optString("updatetime"));
            }
            handler.sendEmptyMessage(SubscribeRepository.classifyRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(AppConstants.LOAD_FAIL);
        }
    }
    
    /** As loadClassifies, for the resources that can be subscribed. */
    public void loadSubscribeList(String result, Handler handler) {
        try {
            JSONObject json = new JSONObject(result);
            JSONArray list = json.optJSONArray("list");
            if (list != null) {
                dbManager.deleteAll(SubscribeEntity.class);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    SubscribeEntity entity = new SubscribeEntity();
                    entity.setResourceId(item.getString("resourceid"));
                    entity.setResourceName(item.optString("resourcename"));
                    entity.setClassid(item.optString("classid"));
                    entity.setCateimgUrl(item.optString("cateimgurl"));
                    entity.setOrderid(item.optInt("orderid"));
                    dbManager.save(entity);
                }
                new DataHelper(context, dbManager).save("1", "9", json.optString("updatetime"));
            }
            handler.sendEmptyMessage(SubscribeRepository.subscribeListRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(AppConstants.LOAD_FAIL);
        }
    }
    
    /**
     * The subscriptions of the user resourceid (the server's "list") replace the saved ones. The
     * handler then gets detailRequestCode, or LOAD_FAIL.
     */
    public void loadDetail(String result, String resourceid, Handler handler) {
        try {
            JSONArray list = new JSONObject(result).getJSONArray("list");
            dbManager.deleteAll(SubscribeMyEntity.class);
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                SubscribeMyEntity entity = new SubscribeMyEntity();
                entity.setResourceId(item.getString("resourceid"));
                entity.setTopid(item.optInt("topid"));
                entity.setOprtime(item.optLong("oprtime"));
                dbManager.save(entity);
            }
            handler.sendEmptyMessage(SubscribeRepository.detailRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(AppConstants.LOAD_FAIL);
        }
    }
}
