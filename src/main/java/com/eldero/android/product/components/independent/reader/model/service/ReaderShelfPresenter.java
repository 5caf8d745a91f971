/*
 * Runs the shelf's loads and reports back through the caller's Handler. loadBooks reads a folder's
 * cells from the local database. loadCatalog and loadDetail send server requests tagged with
 * CATALOG_TYPE or DETAIL_TYPE, and that tag comes back as type in onSuccess to route the reply:
 * catalog JSON goes to DownloadTask.saveCatalog, detail JSON to BookLoader.download. Failures show
 * a toast and send REQUEST_FAILED.
 */
package com.eldero.android.product.components.independent.reader.model.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.independent.reader.database.ShelfQuery;
import com.eldero.android.product.components.independent.reader.model.entity.BookItem;
import com.eldero.android.product.components.independent.reader.model.task.BookLoader;
import com.eldero.android.product.components.independent.reader.model.task.DownloadTask;

import java.util.ArrayList;

public class  ReaderShelfPresenter  implements ResponseListener {
    /**
     * CATALOG_TYPE is also the message code that saveCatalog sends when it finishes, and
     * DETAIL_TYPE is the code BookLoader uses for its progress messages.
     */
    public static int CATALOG_TYPE = 0;
    public static int DETAIL_TYPE = 111;

    public ReaderShelfPresenter(Activity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    public ArrayList<BookItem> loadBooks(String id)
    {
        return new ShelfQuery(activity).queryBooks(id);
    }
    public void loadCatalog(String bookId)
    {
        // The id is kept for onSuccess, which hands it to saveCatalog as the fallback parentid; a
        // later call overwrites it before an earlier reply arrives.
        this.bookId = bookId;
        String url = ApiClient.getInstance().getCatalogUrl(bookId);
        Log.i("sa", "栏目strUrl===" + url);
        RequestSender.send(url, CATALOG_TYPE, this);
    }

    public void loadDetail(String bookId)
    {
        this.bookId = bookId;
        String url = ApiClient.getInstance().getDetailUrl(bookId);
        Log.i("sa", "详细strUrl===" + url);
        RequestSender.send(url, DETAIL_TYPE, this);
    }

    @Override
    public void onFailure(Bundle bundle, int type)
    {
        // A toast is shown only for BAD_NET and SERVER_ERROR; any other result fails without one.
        String result = bundle.getString(AppConfig.RESULT);
        if (AppConfig.BAD_NET.equals(result)){
            ToastHelper.getInstance().show(activity.getString(R.string.bad_net), activity);
        }else if (AppConfig.SERVER_ERROR.equals(result)) {
            ToastHelper.getInstance().show(activity.getString(R.string.server_error), activity);
        }
        // REQUEST_FAILED is sent for every failure, whether or not a toast was shown.
        Message message = new Message();
        message.what = AppConstants.REQUEST_FAILED;
        handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Bundle bundle, int type)
    {
        String result = bundle.getString(AppConfig.RESULT);

        if (type == CATALOG_TYPE){
            new DownloadTask(activity).saveCatalog(result, handler, bookId, bookType);
        }else if (type == DETAIL_TYPE){
            new BookLoader(activity).download(result, handler);
        }
    }

    private Activity activity;
    private String bookId;
    /**
     * This value is passed unchanged to every saveCatalog call.
     */
    private String bookType = "3";
    private Handler handler;
}
