/*
 * Shows one category's contacts in a list that loads more rows page by page. onCreate reads the
 * category id and title from the launching Intent, builds the adapter and a Handler over the
 * shared entities list, then starts a ContactsLoadTask that asks ContactsApi for the current page.
 * ContactsApi's Volley callbacks post a Message back to that handler. A success message appends
 * the page's rows, and a failure message undoes the page step a load-more made. finishLoading ends
 * the list's refresh and load-more states and toggles the empty view.
 */
package com.eldero.android.product.components.independent.numList.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.numList.adapter.ContactsSearchAdapter;
import com.eldero.android.product.components.independent.numList.api.ContactsApi;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactsListActivity extends BaseActivity {
    /**
     * The same list object is handed to the adapter, so rows are added to it in place and
     * notifyDataSetChanged shows them.
     */
    private List<ContactsSingleEntity> entities; // 列表内容

    private RelativeLayout backLayout;

    private ContactsSearchAdapter adapter;
    private LinearLayout emptyLayout;
    private TextView titleView;
    private ProgressBar progressBar;

    // 列表
    private SingleLayoutListView listView;

    /**
     * Sent to ContactsApi as a string, as in "2". onLoad raises it before the request, and failure
     * messages lower it again only when loadingMore is set.
     */
    private int page = 1; // 页码

    /**
     * Replaced in initViews by the "cateid" extra. getStringExtra gives null when the extra is
     * absent, and that null is then passed to contactsUrl.
     */
    private String categoryId = "";  // 当前点击的分类ID
    private String title = ""; // 标题

    // 是否是加载更多
    private boolean loadingMore = false;

    // 消息管理
    private static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_list_activity);

        // The order matters: initViews finds the views that setupAdapter uses. setupAdapter then
        // starts the first load, whose onPreExecute touches progressBar and listView.
        initViews();
        setupAdapter();
        setListeners();
    }

    // 初始化监听事件
    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions run one ahead of entities, so i-1 is used. For example, tapping
                // the first contact gives i = 1 and reads entities.get(0).
                String id = entities.get(i-1).getId();
                String classname = entities.get(i-1).getClassname();

                Intent intent = new Intent(ContactsListActivity.this, ContactsDetailActivity.class);
                // These are the same two keys this activity reads in initViews.
                intent.putExtra("cateid", id);
                intent.putExtra("title", classname);
                startActivity(intent);
            }
        });

        // 返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 构建下拉刷新
        listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches nothing. It only ends the refresh state after 2000 ms,
                // posted through the shared handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 不重新加载数据
                        listView.onRefreshComplete();
                    }
                }, 2000L);
            }
        });

        // 构建加载更多
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // This is set before loadData so onPreExecute keeps the current rows on screen and
                // a failure knows to roll back. For example, page 2 going to 3 and failing returns
                // to 2.
                loadingMore = true;
                page ++;

                loadData();
            }
        });
    }

    // 设置适配器
    private void setupAdapter() {
        // This must exist before the adapter is built, because the adapter receives this
        // reference.
        entities = new ArrayList<ContactsSingleEntity>();
        adapter = new ContactsSearchAdapter(ContactsListActivity.this, entities, R.layout.contacts_list_item_activity, "");

        listView.setAdapter(adapter);

        // Created before loadData because the background task passes this handler to ContactsApi.
        // It runs on the thread that created it, here the main thread, so it may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 888: // 获取通讯录列表成功
                        // obj is the ArrayList that loadContacts built for this page. Rows are
                        // always appended and never replaced.
                        List<ContactsSingleEntity> lists = (List<ContactsSingleEntity>) msg.obj;
                        finishLoading();
                        entities.addAll(lists);
                        adapter.notifyDataSetChanged();
                        break;
                    case 404:  // 获取列表失败
                        // Only a load-more has advanced page, so only then is it stepped back. A
                        // failed first load keeps page at 1.
                        if(loadingMore) {
                            page--;
                        }
                        finishLoading();
                        break;
                    case 0: // 绑定数据失败
                        if(loadingMore) {
                            page--;
                        }
                        finishLoading();
                        break;
                    default:
                        break;
                }
            }
        };

        // 加载数据
        loadData();

    }

    // 结束加载：隐藏进度条，显示列表或无内容提示
    private void finishLoading() {
        // Undoes what onPreExecute does for a first load: it hides the progress bar and shows the
        // list again.
        if(progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if(listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }
        if(adapter.getCount() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.GONE);
        }

        // 刷新列表
        loadingMore = false;
        // Both states are ended because the message does not say whether a refresh or a load-more
        // was running.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
    }

    // 初始化视图
    private void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.list_nodata_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.classify_progressbar);

        backLayout = (RelativeLayout)findViewById(R.id.top_back_rl);

        listView = (SingleLayoutListView)findViewById(R.id.ptr_listview);
        // Load-more fires on its own when the end of the list is reached, through onLoad in
        // setListeners.
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);

        // 设置无内容
        setupEmptyView();

        // 获取传递过来的值
        categoryId  = getIntent().getStringExtra("cateid"); // 分类ID
        title = getIntent().getStringExtra("title"); // 标题
        titleView.setText(title);
    }

    // 构建空视图
    private void setupEmptyView() {
        // Tapping the empty view retries the same page with the current loadingMore value.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 加载数据
                loadData();
            }
        });
        listView.setEmptyView(emptyLayout);
    }

    // 加载列表
    private void loadData() {
        // A fresh task is built on every call because an AsyncTask instance can execute only once.
        ContactsLoadTask contactsLoadTask = new ContactsLoadTask();
        contactsLoadTask.execute();
    }

    // 加载通讯录列表
    private class ContactsLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // 初始化
            if (!loadingMore) {
                // Only a first load swaps the list for the progress bar. A load-more leaves the
                // rows visible.
                progressBar.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This only queues a Volley request and returns at once. The result arrives later as a
            // Message on handler. page is read here, on the background thread.
            ContactsApi contactsLevel2Api = new ContactsApi(ContactsListActivity.this, handler);
            contactsLevel2Api.loadContacts(categoryId, page + "");
            return null;
        }
    }
}
