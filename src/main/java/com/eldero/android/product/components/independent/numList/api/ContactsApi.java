/*
 * Wraps the contact directory's HTTP calls on Volley and reports each result to a caller's
 * Handler. Each public method builds a URL from ApiClient, queues a JSON request on the queue from
 * RequestHelper, and parses the body in the callback. It then sends the one Message obtained in
 * the constructor: 888 with the parsed result, 0 when parsing throws, and 404 for a null body or a
 * Volley error. Because that single Message is reused, each instance carries one request, and both
 * activities create a new ContactsApi for every load.
 */
package com.eldero.android.product.components.independent.numList.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eldero.android.platform.util.RequestHelper;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.components.independent.numList.model.ContactsChildEntity;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsApi {

    // 消息管理， 请求队列
    private Handler handler;
    /**
     * Obtained once from the caller's handler, so it already targets that handler. Whichever
     * callback fires fills it in and sends it.
     */
    private Message message;
    private RequestQueue requestQueue;

    // 地址
    private String url = "";

    private JsonArrayRequest listRequest;
    private JsonObjectRequest objectRequest;
    /**
     * Replaced by a new list on each call, so a list already handed to the handler is not refilled
     * by a later call on the same instance.
     */
    private List<ContactsSingleEntity> entities;
    private List<ContactsChildEntity> groups;

    public ContactsApi(Context context, Handler handler) {
        this.handler = handler;
        // A NullPointerException follows if handler is null, because obtainMessage is called on it
        // here.
        message = handler.obtainMessage();
        requestQueue = RequestHelper.getQueue(context);
    }

    // 获取分类
    public void loadCategories(String pid) {
        url = ApiClient.getInstance().categoriesUrl(pid);
        // Each element of the response array becomes one ContactsChildEntity, in array order.
        groups = new ArrayList<ContactsChildEntity>();

        listRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                if(null != array) {
                    try {
                        // An empty array still reports 888, with an empty list as obj.
                        for(int i = 0; i < array.length(); i ++) {
                            groups.add(ContactsChildEntity.getInstanceByJSON(array.getJSONObject(i)));
                        }
                        message.what = 888;
                        message.obj = groups;
                        handler.sendMessage(message);
                    }catch (JSONException e) {
                        // If element i fails to parse, only code 0 is sent and obj is left unset,
                        // so the partly filled list never reaches the handler.
                        e.printStackTrace();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }else {
                    message.what = 404;
                    handler.sendMessage(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                message.what = 404;
                handler.sendMessage(message);
            }
        });

        requestQueue.add(listRequest);
    }

    // 获取通讯录
    public void loadContacts(String id, String page) {
        // Both arguments are strings, as in id "12" and page "2", and ApiClient builds them into
        // the request URL.
        url = ApiClient.getInstance().contactsUrl(id, page);
        entities = new ArrayList<ContactsSingleEntity>();

        listRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                if(null != array) {
                    try {
                        // Each array element is parsed into a ContactsSingleEntity, so one bad
                        // element sends code 0 for the whole page.
                        for(int i = 0; i < array.length(); i ++) {
                            JSONObject object = array.getJSONObject(i);
                            entities.add(ContactsSingleEntity.getInstanceByJSON(object));
                        }

                        message.what = 888;
                        message.obj = entities;
                        handler.sendMessage(message);
                    }catch (JSONException e) {
                        e.printStackTrace();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }else {
                    message.what = 404;
                    handler.sendMessage(message);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 返回错误消息
                message.what = 404;
                handler.sendMessage(message);
            }
        });

        requestQueue.add(listRequest);
    }

    // 获取通讯录详情
    public void loadDetail(String id) {
        url = ApiClient.getInstance().detailUrl(id);

        // With a null body, Volley's JsonObjectRequest issues a GET.
        objectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                if(null != object) {
                    try {
                        // The detail object must hold a "telnum" array. An empty array makes
                        // getJSONObject(0) throw JSONException, which sends code 0.
                        JSONArray array = object.getJSONArray("telnum");
                        JSONObject object1 = array.getJSONObject(0);

                        String phone = object1.getString("telnum");
                        // The entity is parsed from the whole detail object, then its phone is set
                        // from the first "telnum" entry.
                        ContactsSingleEntity entity = ContactsSingleEntity.getInstanceByJSON(object);
                        entity.setPhone(phone);
                        message.what = 888;
                        // obj is the contact with its first number.
                        message.obj = entity;// 电话
                        handler.sendMessage(message);

                    }catch (JSONException e) {
                        e.printStackTrace();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }else {
                    message.what = 404;
                    handler.sendMessage(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 返回错误消息
                message.what = 404;
                handler.sendMessage(message);
            }
        });

        requestQueue.add(objectRequest);
    }

    // 获取通讯录列表(搜索)
    public void searchContacts(String keyword, String page) {
        try {
            // Percent-encodes the keyword in UTF-8 so it can sit inside a URL; for example, "a b"
            // becomes "a+b". If encoding throws, the raw keyword is used.
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        url = ApiClient.getInstance().searchUrl(keyword, page);

        // A new list is built here, as in loadContacts, so each search page reaches the handler as
        // its own list.
        entities = new ArrayList<ContactsSingleEntity>();

        listRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                if(null != array) {
                    try {
                        // Parses the search page the same way loadContacts parses a category page.
                        for(int i = 0; i < array.length(); i ++) {
                            JSONObject object = array.getJSONObject(i);
                            entities.add(ContactsSingleEntity.getInstanceByJSON(object));
                        }

                        message.what = 888;
                        message.obj = entities;
                        handler.sendMessage(message);
                    }catch (JSONException e) {
                        e.printStackTrace();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }else {
                    message.what = 404;
                    handler.sendMessage(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 返回错误消息
                message.what = 404;
                handler.sendMessage(message);
            }
        });

        requestQueue.add(listRequest);
    }
}
