/*
 * Shows one channel's offline items as a pull-to-refresh list that loads fifteen at a time.
 * onCreate reads the OfflineResource passed in the Intent, finds the views, wires the handler and
 * listeners, then calls reload. That order matters: initData supplies categoryId and the title,
 * and initHandlerAndListeners needs the views that initViews finds. Each page request goes through
 * DownloadScheduler.startSync, and the page comes back as msg.obj to the Handler, which merges it
 * into dataList through updateList. Tapping a row opens its pictures, and a "readok" result marks
 * the item read in TaskDao and swaps the returned copy into the same row.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.offlineDownLoad.a.OfflineListAdapter;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.TaskDao;
import com.eldero.android.product.components.independent.offlineDownLoad.core.task.DownloadScheduler;
import com.eldero.android.product.components.independent.offlineDownLoad.c.b.OfflineItem;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 具体频道的资源列表页面
 */
public class OfflineInfolist extends BaseActivity {
    public RelativeLayout backButton, topLayout;
    public TextView titleText;
    public LinearLayout noDataLayout;

    public SingleLayoutListView listView;
    protected OfflineListAdapter adapter;

    private DownloadScheduler listLoader;
    /**
     * Replaced in initData by the Intent extra, so this empty instance is only a placeholder until
     * then.
     */
    private OfflineResource selectEntity = new OfflineResource();
    protected TaskDao downloadManager;
    /**
     * dataList backs the adapter and accumulates pages, while loadedList holds only the latest
     * page handed over by the handler.
     */
    protected ArrayList<OfflineItem> dataList = new ArrayList<>(), loadedList = new ArrayList<>();
    protected Handler handler;

    /**
     * isRefresh decides in updateList whether the next page replaces dataList (true, set by
     * reload) or is appended to it (false, set by a load-more).
     */
    protected boolean isRefresh = true, isLoadingMore = false;
    protected int startPage = 1;

    protected String cachedText = "", cachedTitle = "", cachedKey = "";

    /**
     * position is the dataList index of the last tapped row, kept so handleItemResult can replace
     * that same entry; pageNumber is the 1-based page sent to the scheduler.
     */
    protected int position, firstPage = 1, pageNumber = 1;

    protected String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_infolist);
        // initData must run first, because initViews reads selectEntity's title and loadData reads
        // categoryId.
        initData();
        initViews();
        initHandlerAndListeners();
        reload();
    }


    private void initViews() {
        backButton = (RelativeLayout) this.findViewById(R.id.top_back_btn);
        topLayout = (RelativeLayout) this.findViewById(R.id.top_rl);
        titleText = (TextView) this.findViewById(R.id.top_title_txt);

        noDataLayout = (LinearLayout) this.findViewById(R.id.nodata_layout);

        listView = (SingleLayoutListView) this.findViewById(R.id.offline_list);
        // Auto load-more fires onLoad when the end of the list is reached, and a refresh keeps the
        // scroll position instead of jumping to the first item.
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
        titleText.setText(selectEntity.getTitle());
        // In this class TaskDao is used only to mark items read after the picture viewer returns.
        downloadManager = new TaskDao(this);
    }

    @SuppressLint("HandlerLeak")
    public void initHandlerAndListeners() {
        handler = new Handler() {
            // 方法体由热修复框架在运行时注册
            static {
                fixHelper.fixfunc(new int[]{13, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists2.class.toString();
                }
            }

            /** A page of items from the scheduler. */
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is cast without a check, so the scheduler must post an ArrayList of
                // OfflineItem here; any other object throws ClassCastException.
                loadedList = (ArrayList<OfflineItem>) msg.obj;
                updateList();
                // Both completions are signalled whichever action started the load, so neither the
                // refresh nor the load-more indicator is left running.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
        };
        // The adapter is built on dataList itself, so updateList changes that list in place and
        // only notifies; dataList is never reassigned.
        adapter = new OfflineListAdapter(dataList, this);
        listView.setAdapter(adapter);
        // handleMessage runs on the UI thread because this Handler was created there, which lets
        // it touch the views directly.
        listLoader = new DownloadScheduler(this, handler);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            static {
                fixHelper.fixfunc(new int[]{4, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists2.class.toString();
                }
            }

            @Override
            public void onRefresh() {
                reload();
            }
        });
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadListener() {
            static {
                fixHelper.fixfunc(new int[]{9, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists2.class.toString();
                }
            }

            @Override
            public void onLoad() {
                isRefresh = false;
                // Example: with page 1 shown, reaching the end requests page 2 with isRefresh
                // false, so its 15 rows are appended below the first 15.
                pageNumber++;
                loadData();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{533, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists2.class.toString();
                }
            }

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        static {
            fixHelper.fixfunc(new int[]{534, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists2.class.toString();
            }
        }

        /** The item's pictures open in OfflinePhoto; row 0 is the list's header. */
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                       long arg3) {
            // Tapped row 3 becomes dataList index 2, and that index is kept for handleItemResult.
            position = pos - 1;
            OfflineItem item = dataList.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("curPos", 0);
            bundle.putString("picture_title", item.getTitle());
            bundle.putString("picture_text", item.getText());
            // getImages holds a comma-separated string, so "a.jpg,b.jpg" becomes a two-entry list;
            // curPos 0 opens the viewer on the first picture.
            bundle.putStringArrayList("pic_imgs", new ArrayList<String>(Arrays.asList(item.getImages().split(","))));
            Intent intent = new Intent(OfflineInfolist.this, OfflinePhoto.class);
            intent.putExtra("bundle", bundle);
            // Request code 33; onActivityResult filters on the result code, not on this request
            // code.
            startActivityForResult(intent, 33);
        }
    };


    public void reload() {
        isRefresh = true;
        isLoadingMore = false;
        // Going back to page 1 with isRefresh true makes the first returned page replace
        // everything already shown.
        pageNumber = 1;
        listView.showRefreshing();
        loadData();
    }

    public void loadData() {
        // Pages are 15 items each, requested for this channel's categoryId.
        listLoader.startSync(categoryId, pageNumber, 15);
    }

    protected void updateList() {
        if (isRefresh) {
            dataList.clear();
        }
        dataList.addAll(loadedList);
        // An empty page after a refresh shows the no-data layout, while an empty load-more page
        // keeps the earlier rows and leaves it hidden.
        if (dataList.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 从Intent中获取初始化数据
     */
    @Override
    public void initData() {
        // The caller must pass an OfflineResource under "offlineSelectEntity"; without it
        // selectEntity is null and getCategoryId throws.
        selectEntity = (OfflineResource) this.getIntent().getSerializableExtra(
                "offlineSelectEntity");
        categoryId = selectEntity.getCategoryId();
    }

    public void handleItemResult(Intent data) {
        OfflineItem resultItem = (OfflineItem) data
                .getSerializableExtra("listEntity");
        // Removing and then adding at the same index keeps the list order, so the tapped row
        // redraws with the returned copy.
        downloadManager.markRead(resultItem.getId());
        dataList.remove(position);
        dataList.add(position, resultItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 33 or 44 with result "readok" counts as read; other codes and a null Intent
        // are ignored.
        if (resultCode == 33 || resultCode == 44) {
            if (data != null && "readok".equals(data.getStringExtra("result"))) {
                handleItemResult(data);
            }
        }
    }
}
