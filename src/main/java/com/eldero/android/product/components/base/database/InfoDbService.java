package com.eldero.android.product.components.base.database;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;

import java.util.ArrayList;

public class InfoDbService implements ResponseListener {
    public static int flag;
    private int pageSize;
    private Activity activity;
    private Handler handler;
    private DbUtils dbUtils;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{3536, 3537, 3538, 3539, 3540});
        // InfoListFragment treats a message as a list page only when its what equals this value,
        // so the sender and that check must agree.
        flag = 111;
    }

    public InfoDbService(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // Opens jmportal.db at version 3, using the activity as context.
        dbUtils = DbUtils.create(activity, "jmportal.db", 3, null);
        dbUtils.configAllowTransaction(true);
        dbUtils.configDebug(true);
    }

    // Accessors used by InfoDbService$1
    static DbUtils access$100(InfoDbService service) {
        return service.dbUtils;
    }

    static Handler access$200(InfoDbService service) {
        return service.handler;
    }

    /**
     * Before a reload: the saved messages are shown first, read off the main thread.
     */
    public void loadSaved() {
        new InfoDbService$1(this).start();
    }

    /**
     * The server's page: each message saved (a saved one updated), read when its item was read.
     */
    @Override
    public void onSuccess(Bundle data, int id) {
        ArrayList<InfoListEntity> page = new ArrayList<InfoListEntity>();
        try {
            JSONArray array = new JSONArray(data.getString(AppConfig.RESULT));
            page = InfoListModel.parseList(array);
            for (int i = 0; i < page.size(); i++) {
                InfoListEntity entity = page.get(i);
                entity.setSendtime(array.getJSONObject(i).optString("sendtime"));
                InfoListEntity saved = dbUtils.findFirst(Selector.from(InfoListEntity.class)
                        .where("infoid", "=", entity.getInfoId()).and("sendtime", "!=", null));
                if (saved != null) {
                    entity.setId(saved.getId());
                }
                entity.setRead(dbUtils.findFirst(Selector.from(InfoListEntity.class)
                        .where("infoid", "=", entity.getInfoId()).and("read", "=", true)) != null);
                dbUtils.saveOrUpdate(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.obtainMessage(flag, page).sendToTarget();
    }

    /**
     * Marks the item read in every row that holds it.
     */
    public void markRead(String infoId) {
        InfoListEntity read = new InfoListEntity();
        read.setRead(true);
        try {
            dbUtils.update(read, WhereBuilder.b("infoid", "=", infoId), "read");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the page of messages sent before time (the newest when it is empty); flag 1 is a
     * refresh, 2 loads more.
     */
    public void requestPage(String time, int flag) {
        pageSize = AppConstants.PAGE_SIZE;
        RequestSender.send(ApiClient.getInstance().getMessagesUrl(time, pageSize), flag, this);
    }

    /**
     * No answer: a refresh keeps showing the saved messages, loading more adds none.
     */
    @Override
    public void onFailure(Bundle bundle, int id) {
        if (id == 1) {
            loadSaved();
        } else {
            handler.obtainMessage(flag, new ArrayList<InfoListEntity>()).sendToTarget();
        }
    }
}
