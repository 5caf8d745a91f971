/*
 * Keeps subscription data in a local database and refreshes it from the server. Each request
 * method sends a request tagged with one of the static request codes and passes this object as the
 * listener. onSuccess hands the raw reply to a new SubscribeLoader, which rewrites the matching
 * table and reports to the caller's handler. onFailure shows a toast for a bad network or a server
 * error and always sends LOAD_FAIL. The read methods serve saved classifies, resources and the
 * user's own subscriptions from the same database, joining "my" rows to resource rows by resource
 * id.
 */
package com.eldero.android.product.components.base.subscribe.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.components.DataHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅数据处理类
 */
public class SubscribeRepository implements ResponseListener {
    private DbUtils dbManager;
    private Context context;
    /**
     * Gets every result code and LOAD_FAIL; it is also the handler that SubscribeLoader reports
     * to.
     */
    private Handler handler;
    
    /**
     * onSuccess picks a loader method by comparing against these codes, so they must stay
     * distinct. imageRequestCode has no branch there because loadImage passes its own listener.
     */
    public static int classifyRequestCode = 111;
    public static int subscribeListRequestCode = 222;
    public static int detailRequestCode = 333;
    public static int imageRequestCode = 444;
    
    /**
     * Id of the most recent detail, add or cancel request. With several requests in flight, the
     * last one set is what onSuccess passes on.
     */
    private String currentId = "";

    static Context access$2100(SubscribeRepository repository) {
        return repository.context;
    }

    static DbUtils access$2300(SubscribeRepository repository) {
        return repository.dbManager;
    }

    static Handler access$2400(SubscribeRepository repository) {
        return repository.handler;
    }
    
    public SubscribeRepository(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // All repository reads and writes, and every SubscribeLoader made in onSuccess, share this
        // one DbUtils.
        dbManager = DbUtils.create(context, "jmportal.db",3,null);
        dbManager.configAllowTransaction(true);
        dbManager.configDebug(true);
    }
    
//    =========================================== 数据库方法 start ===========================================
    
    /**
     * 获取订阅分类列表
     */
    public ArrayList<SubscribeClassifyEntity> getClassifies() {
        ArrayList<SubscribeClassifyEntity> classifyList = new ArrayList<SubscribeClassifyEntity>();
        try {
            // Sorted by orderid ascending. On a DbException or when there are no rows, the empty
            // list made above is returned, never null.
            List<SubscribeClassifyEntity> list = dbManager.findAll(Selector.from(SubscribeClassifyEntity.class).orderBy("orderid"));
            if (list != null && list.size() > 0) {
                classifyList = (ArrayList<SubscribeClassifyEntity>) list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return classifyList;
    }
    
    /**
     * 获取某一分类下的订阅列表，并标记每项是否已订阅
     */
    public ArrayList<SubscribeEntity> getSubscribesByClassId(String classifyId) {
        ArrayList<SubscribeEntity> subscribeList = new ArrayList<SubscribeEntity>();
        try {
            // Only resources whose classid equals classifyId, in orderid order. Each one is
            // flagged by a separate lookup in the my-subscriptions table, so n resources cost n+1
            // queries.
            List<SubscribeEntity> list = dbManager.findAll(Selector.from(SubscribeEntity.class).where("classid", "=", classifyId).orderBy("orderid"));
            if (list != null && list.size() > 0) {
                for (SubscribeEntity info : list) {
                    info.setSubscribed(isSubscribed(info.getResourceId()));
                    subscribeList.add(info);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return subscribeList;
    }
    
    public boolean isSubscribed(String resourceId) {
        SubscribeMyEntity subscribeMy;
        try {
            // The my-subscriptions row is looked up by its id, the resource id. A hit means
            // subscribed, while a miss or a DbException both answer false.
            subscribeMy = dbManager.findById(SubscribeMyEntity.class, resourceId);
            if (subscribeMy != null) {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 将某项订阅写入“我的订阅”
     */
    public void addSubscribe(String resourceId, int topId) {
        SubscribeMyEntity subscribeEntity = new SubscribeMyEntity();
        subscribeEntity.setResourceId(resourceId);
        subscribeEntity.setTopid(topId);
        try {
            dbManager.findDbModelFirst(Selector.from(SubscribeMyEntity.class).select(new String[]{"MAX(topid)"}));
            // saveOrUpdate keeps one row per resource id, so subscribing again only changes topid.
            // oprtime is not set here.
            dbManager.saveOrUpdate(subscribeEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    
    public int getMaxTopId() {
        try {
            // The alias makes the value readable as "topid". 0 comes back only when no row model
            // is returned or the query throws.
            DbModel cursor = dbManager.findDbModelFirst(Selector.from(SubscribeMyEntity.class).select(new String[]{"MAX(topid) as topid"}));
            if (cursor != null) {
                return cursor.getInt("topid");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    public void removeSubscribe(String resourceId) {
        try {
            // Deletes by resource id; an id with no row leaves the table unchanged.
            dbManager.deleteById(SubscribeMyEntity.class, resourceId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void clearMySubscribes() {
        try {
            // Empties only the local my-subscriptions table; nothing is sent to the server.
            dbManager.deleteAll(SubscribeMyEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<SubscribeEntity> getMySubscribes() {
        ArrayList<SubscribeEntity> subscribeList = new ArrayList<SubscribeEntity>();
        try {
        	// The clause sorts by topid descending first, so items with a higher topid come before
        	// the rest.
        	List<SubscribeMyEntity> list=dbManager.findAll(Selector.from(SubscribeMyEntity.class).orderBy("topid desc, oprtime", true));
        	if(list!=null&&list.size()>0){
        		for(SubscribeMyEntity info:list){
        	        // Each saved subscription is joined to its resource row by id. A subscription
        	        // whose resource is missing from the resource table is skipped, and the topid
        	        // from the "my" row is copied onto the result.
        	        SubscribeEntity subscribe = dbManager.findById(SubscribeEntity.class, info.getResourceId());
        	        if (subscribe != null) {
        	            subscribe.setTopid(info.getTopid());
        	            subscribeList.add(subscribe);
        	        }
        		}
        	}
        } catch (DbException e) {
            e.printStackTrace();
        }
        return subscribeList;
    }
    
//    =========================================== 数据库方法 end ===============================================
    
//    =========================================== 网络访问方法 start ===========================================
    
    public void requestClassifies() {
        DataHelper dataHelper = new DataHelper(context, dbManager);
        // Sends the updatetime that loadClassifies last stored under ("1","8"), so the server can
        // reply without a list when nothing has changed.
        String classifyData = dataHelper.query("1", "8");
        RequestSender.send(ApiClient.getInstance().getClassifyRequest(classifyData), classifyRequestCode, this);
    }
    
    public void requestSubscribeList() {
        DataHelper dataHelper = new DataHelper(context, dbManager);
        // Same as requestClassifies, using the updatetime stored under ("1","9") by
        // loadSubscribeList.
        String subscribeXmlData=dataHelper.query("1","9");
        RequestSender.send(ApiClient.getInstance().getSubscribeListRequest(subscribeXmlData), subscribeListRequestCode, this);
    }
    
    public void requestSubscribeDetail(String resourceid) {
        // Recorded before sending so that onSuccess can pass it to loadDetail.
        currentId = resourceid;
        RequestSender.send(ApiClient.getInstance().getSubscribeDetailRequest(resourceid), detailRequestCode, this);
    }
    
    /**
     * Tells the server of an added or (un)stuck subscription; it answers the user's subscriptions,
     * which replace the saved ones like a detail response.
     */
    public void requestAddSubscribe(String userId, String resourceId, int topId) {
        // Add and cancel reuse detailRequestCode, so their replies go through loadDetail and
        // replace the whole local list with the server's.
        currentId = userId;
        RequestSender.send(ApiClient.getInstance().getAddSubscribeRequest(userId, resourceId, topId), detailRequestCode, this);
    }

    public void requestCancelSubscribe(String userId, String resourceId) {
        currentId = userId;
        RequestSender.send(ApiClient.getInstance().getCancelSubscribeRequest(userId, resourceId), detailRequestCode, this);
    }

    public void loadImage(String dir, String url, int width, int height, ImageView imageView, ProgressBar progressBar) {
        // This listener, not the repository, gets the reply, so imageRequestCode never reaches the
        // handler. On success the spinner is hidden and ImageLoadHelper shows the picture from
        // url; on failure only the spinner is hidden.
        RequestSender.send(ApiClient.getInstance().getImageRequest(dir, url, width), imageRequestCode, new ResponseListener() {
            // 回调方法体在运行时由 fixHelper 注册
            static {
                fixHelper.fixfunc(new int[]{4168, 4169});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }
            
            @Override
            public void onSuccess(Bundle bundle, int requestCode) {
                progressBar.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(url, imageView, null);
            }
            
            @Override
            public void onFailure(Bundle bundle, int requestCode) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
    
//    =========================================== 网络访问方法 end ===============================================
    
//    =========================================== 成功与失败回调方法 start =====================================
    
    /**
     * 网络请求成功回调处理
     */
    @Override
    public void onSuccess(Bundle bundle, int requestCode) {
        // The raw reply text. If it is null or not JSON, the loader catches the exception and
        // sends LOAD_FAIL itself.
        String result = bundle.getString(AppConfig.RESULT);
        // A new loader for each reply, sharing this repository's context and database.
        SubscribeLoader loader = new SubscribeLoader(context, dbManager);
        if (requestCode == classifyRequestCode) {
            loader.loadClassifies(result, handler);
        } else if (requestCode == subscribeListRequestCode) {
            loader.loadSubscribeList(result, handler);
        } else if (requestCode == detailRequestCode) {
            // Uses currentId as it stands when the reply arrives, not when the request was sent.
            loader.loadDetail(result, currentId, handler);
        }
    }
    
    /**
     * 网络请求失败回调处理
     */
    @Override
    public void onFailure(Bundle bundle, int requestCode) {
        String error =bundle.getString(AppConfig.RESULT);
        // Other error strings get no toast, but every failure still sends LOAD_FAIL below.
        if(AppConfig.BAD_NET.equals(error)){
        	ToastHelper.getInstance().show(context.getString(R.string.bad_net),context);
        }else if(AppConfig.SERVER_ERROR.equals(error)){
        	ToastHelper.getInstance().show(context.getString(R.string.server_error),context);
        }
        Message message = new Message();
        message.what = AppConstants.LOAD_FAIL;
        handler.sendMessage(message);
    }
    
//    =========================================== 成功与失败回调方法 end =======================================
    
}
