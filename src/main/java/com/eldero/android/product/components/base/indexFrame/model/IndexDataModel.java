/*
 * Keeps the index frames in a local SQLite table and delivers them to a caller-supplied Handler as
 * what-1 messages holding a list of IndexFrameEntity. requestFrames asks the server; onSuccess
 * parses the JSON reply, replaces the whole table and posts the parsed list. loadFrames posts the
 * stored copy from a worker thread instead. Both paths share the database and handler set in the
 * constructor.
 */
package com.eldero.android.product.components.base.indexFrame.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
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

public class IndexDataModel implements ResponseListener {

    private Context context;
    private DbUtils database;
    private Handler handler;
    public static int counter;

    static {
        // Runs once at class load, before resetCounter resets counter, so it comes ahead of any
        // instance or native call.
        fixHelper.fixfunc(new int[]{4314, 4315, 4316, 4317});
        resetCounter();
        // never true on a real device
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Lets IndexDataModel$1, a separate class, read the private database that its worker thread
     * queries.
     */
    static DbUtils access$2100(IndexDataModel model) {
        return model.database;
    }

    /**
     * Gives IndexDataModel$1 the private handler so the worker thread can post to it.
     */
    static Handler access$2300(IndexDataModel model) {
        return model.handler;
    }

    static void resetCounter() {
        counter = 0;
    }

    public IndexDataModel(final Context context, final Handler handler) {
        this.context = context;
        this.handler = handler;
        // Opens or creates jmportal.db at schema version 3. No upgrade listener is passed, so no
        // custom migration runs on a version change.
        database = DbUtils.create(context, "jmportal.db", 3, null);
        database.configAllowTransaction(true);
        database.configDebug(true);

    }

    /**
     * Sends the frames stored by the last request to the handler (what 1), from a worker thread.
     */
    public void loadFrames() {
        new IndexDataModel$1(this).start();
    }

    /**
     * Asks the server for the frames; the answer replaces the stored ones and goes to the handler.
     */
    public void requestFrames() {
        // The reply arrives through this object's onSuccess or onFailure.
        RequestSender.send(ApiClient.getInstance().getIndexFramesUrl(), 0, this);
    }

    @Override
    public void onSuccess(Bundle data, int code) {
        ArrayList<IndexFrameEntity> frames = new ArrayList<IndexFrameEntity>();
        try {
            // The RESULT entry must hold a JSON array string. Anything else throws JSONException,
            // and the method returns without touching the table or the handler.
            JSONArray array = new JSONArray(data.getString(AppConfig.RESULT));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                IndexFrameEntity frame = new IndexFrameEntity();
                // optString and optInt give empty text or 0 for missing keys instead of throwing,
                // so a sparse item still becomes a frame.
                frame.setId(item.optString("id"));
                frame.setName(item.optString("name"));
                frame.setImageurl(item.optString("imageurl"));
                frame.setType(item.optString("type"));
                frame.setColtype(item.optString("coltype"));
                frame.setCommontype(item.optString("commontype"));
                frame.setHudongType(item.optString("hudongtype"));
                frame.setHudongUrl(item.optString("hudongurl"));
                frame.setWeibotype(item.optString("weibotype"));
                frame.setBannerid(item.optString("bannerid"));
                frame.setChanneltype(item.optInt("channeltype"));
                frame.setIssearch(item.optInt("issearch"));
                // orderid is the item's index in the array, so the third item gets 2; this lets
                // loadFrames' orderBy restore the server's order.
                frame.setOrderid(i);
                frames.add(frame);
            }
            // Deleting first makes the table hold exactly this reply, so an empty array clears it.
            database.deleteAll(IndexFrameEntity.class);
            database.saveAll(frames);
        } catch (JSONException e) {
            return;
        } catch (DbException e) {
            // A database failure is only logged. The parsed frames are still posted, even though
            // the table may not match them.
            e.printStackTrace();
        }
        // This is posted even for an empty list, whereas loadFrames sends nothing when the table
        // is empty.
        handler.sendMessage(Message.obtain(handler, 1, frames));
    }

    /**
     * The stored frames stay on screen.
     */
    @Override
    public void onFailure(Bundle data, int code) {
    }
}
