/*
 * Searches contacts by keyword and shows paged results. The search button hides the keyboard and
 * trims the text. Empty input gets a toast; otherwise the button resets to page 1, clears the rows
 * and starts a ContactsSearchTask that asks ContactsApi for that page. ContactsApi answers through
 * this activity's handler: success appends rows for a load-more or replaces them for a new search,
 * while failures step page back. Reaching the list end runs load-more with the stored keyword. The
 * field's delete control clears the rows, and tapping a row opens ContactsDetailActivity.
 */
package com.eldero.android.product.components.independent.numList.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.EditTextWithDelete;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.numList.adapter.ContactsSearchAdapter;
import com.eldero.android.product.components.independent.numList.api.ContactsApi;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchActivity extends BaseActivity {
    private EditTextWithDelete searchEdit;
    private SingleLayoutListView listView;

    private RelativeLayout backLayout;

    private ContactsSearchAdapter adapter;
    /**
     * Shared with the adapter by reference; the handler and the delete listener change it in
     * place.
     */
    private List<ContactsSingleEntity> entities;

    private ImageView searchButton;

    // 页码
    private int page = 1;

    /**
     * This field is static, so every instance of this activity shares one value. load-more reads
     * it to fetch later pages of the last search.
     */
    public static String keyword = "";

    // 是否是加载更多
    private boolean loadingMore = false;

    // 消息管理
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_search_main_activity);

        initViews();
        setupAdapter();
        setListeners();
    }

    // 初始化监听事件
    private void setListeners() {
        // 搜索
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the text is read, so the results are not covered.
                new AppUtils().hideSoftInput(ContactsSearchActivity.this);

                // The text is trimmed, so input made only of spaces counts as empty below.
                keyword = searchEdit.getText().toString().trim();
                // 判断关键字是否为空
                if(TextUtils.isEmpty(keyword)) {
                    // Shows a toast and sends no request, so page and the rows stay as they were.
                    ToastHelper.getInstance().show("\u8bf7\u8f93\u5165\u6709\u6548\u5173\u952e\u5b57", ContactsSearchActivity.this);
                }else {
                    // 新的搜索从第一页开始
                    page = 1;
                    loadingMore = false;
                    // loadingMore is false here, so the handler replaces the current list with
                    // page 1.
                    // The last keyword's rows go now: a failed search leaves none for a load-more.
                    entities.clear();
                    adapter.notifyDataSetChanged();
                    search(keyword);
                }
            }
        });

        searchEdit.setOnDeleteListener(new EditTextWithDelete.OnDeleteListener() {
            @Override
            public void onDelete() {
                // This clears only the rows. page and keyword are kept, so a later load-more
                // continues the last search.
                entities.clear();
                adapter.notifyDataSetChanged();
            }
        });


        // 返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 构建加载更多
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Set before search so the handler appends the next page instead of replacing the
                // list.
                loadingMore = true;
                page ++;

                // Uses the stored keyword, not the field's current text. After someone edits the
                // box without pressing search, load-more still fetches the next page of the
                // earlier term.
                search(keyword);
            }
        });


        // 列表项的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // As in the category list, positions run one ahead of entities. Tapping the first
                // result gives i = 1 and entities.get(0).
                String id = entities.get(i-1).getId();
                String classname = entities.get(i-1).getClassname();

                Intent intent = new Intent(ContactsSearchActivity.this, ContactsDetailActivity.class);
                intent.putExtra("cateid", id);
                intent.putExtra("title", classname);
                startActivity(intent);
            }
        });

        // 监听输入
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(editable)) {

                }
            }
        });
    }

    // 设置适配器
    private void setupAdapter() {
        entities = new ArrayList<ContactsSingleEntity>();
        // Passes "search" as the last argument, where the category list passes an empty string.
        adapter = new ContactsSearchAdapter( ContactsSearchActivity.this, entities, R.layout.contacts_list_item_activity, "search");

        listView.setAdapter(adapter);

        // No request starts here. The first search waits for the button.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 888: // 获取搜索通讯录列表成功
                        List<ContactsSingleEntity> lists = (List<ContactsSingleEntity>) msg.obj;
                        // In this activity finishLoading only ends the list states and changes no
                        // view visibility.
                        finishLoading();

                        // 插入或是替换
                        if(loadingMore) {
                            // Cleared after a successful append, so the next search-button result
                            // replaces the list.
                            loadingMore = false;
                        }else {
                            // This is the replace path for a new search. The button handler has
                            // already cleared the list, so this mainly drops anything added in
                            // between.
                            entities.clear();
                        }
                        entities.addAll(lists);
                        adapter.notifyDataSetChanged();
                        break;
                    case 404:  // 获取搜索通讯录列表失败
                        page--;
                        // The toast appears only for a network failure or a null body. A parse
                        // failure, case 0, ends loading silently.
                        ToastHelper.getInstance().show("\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", ContactsSearchActivity.this);
                        finishLoading();
                        break;
                    case 0: // 绑定数据失败
                        page--;
                        finishLoading();
                        break;
                    default:
                        break;
                }
            }
        };


    }

    // 完成加载
    private void finishLoading() {
        // 刷新已完成
        listView.onRefreshComplete();
        // Both states are ended because the message does not say whether a load-more was running.
        listView.onLoadMoreComplete();
    }

    // 初始化视图
    private void initViews() {
        backLayout = (RelativeLayout)findViewById(R.id.top_back_rl);
        searchButton = (ImageView) findViewById(R.id.img_search);
        searchEdit = (EditTextWithDelete) findViewById(R.id.edit_delete);
        listView = (SingleLayoutListView) findViewById(R.id.ptr_listview);
        listView.setCanLoadMore(true);
        // Refresh is off on this screen, so only load-more drives paging.
        listView.setCanRefresh(false);
        listView.setAutoLoadMore(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
    }



    // 搜索任务
    private void search(String keyword) {
        ContactsSearchTask contactsSearchTask = new ContactsSearchTask();
        // The keyword travels as the execute argument and arrives in doInBackground as strings[0].
        contactsSearchTask.execute(keyword);
    }



    // 搜索通讯录列表
    private class ContactsSearchTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!loadingMore) {
            }

        }

        @Override
        protected Void doInBackground(String... strings) {
            ContactsApi contactsLevel2Api = new ContactsApi(ContactsSearchActivity.this, handler);
            // page is read when the background step runs, so it already includes any increment
            // from onLoad.
            contactsLevel2Api.searchContacts(strings[0], page + "");
            return null;
        }
    }
}
