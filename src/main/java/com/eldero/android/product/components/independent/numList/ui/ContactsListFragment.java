/*
 * Fragment listing the locally stored contacts, sorted by pinyin initial, with an alphabetic index
 * bar beside the list. Views, the database handle and the adapter are set up in onActivityCreated,
 * and each onResume starts a ContactsLoadTask that reads every entity in the background, sorts it,
 * and then on the main thread swaps the rows into the adapter and rebuilds its index. The static
 * access$ methods let the nested task and the separate listener classes read and set private
 * fields and call the view-switching methods. Listeners index sortedContacts by position, while
 * the adapter holds the contacts list.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.independent.numList.adapter.ContactsAlphaAdapter;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;
import com.eldero.android.product.components.independent.numList.util.PinyinUtils;
import com.eldero.android.product.components.independent.numList.view.QuickAlphabeticBar;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表
 */
public class ContactsListFragment extends com.eldero.android.platform.BaseFragment {

    private ListView listView;
    private DbUtils utils;
    private ProgressBar progressBar;
    private LinearLayout contentLayout;
    /**
     * Set only when a load finishes; it stays null before the first load. Listeners read rows from
     * it by position.
     */
    private List<ContactsSingleEntity> sortedContacts;
    private QuickAlphabeticBar alphabeticBar;
    /**
     * The same list object the adapter was built with, so each load refills it in place; assigning
     * a new list here would leave the adapter on the old one.
     */
    private ArrayList<ContactsSingleEntity> contacts;
    private ContactsAlphaAdapter adapter;
    /**
     * The latest long-press dialog, kept so the call/SMS handler can dismiss it.
     */
    private AlertDialog dialog;
    private ImageView imageView;

    static {
        fixHelper.fixfunc(new int[]{2644, 2645, 2646, 2647, 2648, 2649, 2650, 2651, 2652});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Stores the dialog and hands it back, so the caller can chain show().
     */
    static AlertDialog access$2100(ContactsListFragment fragment, AlertDialog dialog) {
        fragment.dialog = dialog;
        return dialog;
    }

    static ArrayList access$2300(ContactsListFragment fragment) {
        return fragment.contacts;
    }

    /**
     * Stores the list and hands it back, the same pattern as access$2100.
     */
    static List access$2400(ContactsListFragment fragment, List list) {
        fragment.sortedContacts = list;
        return list;
    }

    static AlertDialog access$2500(ContactsListFragment fragment) {
        return fragment.dialog;
    }

    static DbUtils access$2600(ContactsListFragment fragment) {
        return fragment.utils;
    }

    static ContactsAlphaAdapter access$2700(ContactsListFragment fragment) {
        return fragment.adapter;
    }

    static QuickAlphabeticBar access$2800(ContactsListFragment fragment) {
        return fragment.alphabeticBar;
    }

    /**
     * Lets nested classes call the private showList(). access$3400 does the same for showLoading().
     */
    static void access$2900(ContactsListFragment fragment) {
        fragment.showList();
    }

    static ProgressBar access$3000(ContactsListFragment fragment) {
        return fragment.progressBar;
    }

    static ListView access$3100(ContactsListFragment fragment) {
        return fragment.listView;
    }

    static LinearLayout access$3200(ContactsListFragment fragment) {
        return fragment.contentLayout;
    }

    static List access$3300(ContactsListFragment fragment) {
        return fragment.sortedContacts;
    }

    static void access$3400(ContactsListFragment fragment) {
        fragment.showLoading();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.contacts_alpha_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initAdapter uses the views found by initViews, and the load started in
        // onResume needs the database from initDatabase; onActivityCreated runs before onResume.
        initViews();
        initDatabase();
        initAdapter();
    }

    /**
     * The list is read again each time the page shows, so contacts opened meanwhile appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadContacts();
    }

    // 初始化控件
    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.contacts_alpha_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.contacts_alpha_progress);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contacts_alpha_content);
        alphabeticBar = (QuickAlphabeticBar) rootView.findViewById(R.id.contacts_alpha_bar);
        imageView = (ImageView) rootView.findViewById(R.id.contacts_alpha_search);
        // The empty view appears whenever the adapter has no rows, for example when nothing is
        // stored or the read failed.
        listView.setEmptyView(rootView.findViewById(R.id.contacts_alpha_empty));
    }

    // 本地数据库：查看过的联系人
    private void initDatabase() {
        // Opens the database named by AppConstants.CONTACTS_DB_NAME at version 1, with no upgrade
        // listener.
        utils = DbUtils.create(getActivity(), AppConstants.CONTACTS_DB_NAME, 1, null);
    }

    // 适配器与监听
    private void initAdapter() {
        contacts = new ArrayList<ContactsSingleEntity>();
        adapter = new ContactsAlphaAdapter(getActivity(), contacts, R.layout.contacts_alpha_item, alphabeticBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactsListFragment$ItemClickListener(this));
        listView.setOnItemLongClickListener(new ContactsListFragment$ItemLongClickListener(this));
        imageView.setOnClickListener(new ContactsListFragment$ClickListener(this));
        // The bar is linked both ways: it gets the list here and was handed to the adapter above.
        alphabeticBar.setListView(listView);
        alphabeticBar.getViewTreeObserver().addOnGlobalLayoutListener(new ContactsListFragment$GlobalLayoutListener(this));
    }

    // 加载
    private void loadContacts() {
        // A new task on each call, since an AsyncTask instance runs only once; resuming again
        // before a read ends starts a second read.
        new ContactsLoadTask().execute(new Void[0]);
    }

    // 显示列表
    private void showList() {
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    // 显示加载中
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }
    /**
     * 异步加载类
     */
    private class ContactsLoadTask extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{3450, 3451, 3452, 3453, 3454});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress bar and hides the content until showContacts switches back.
            access$3400(ContactsListFragment.this);
        }

        /**
         * The task is a raw AsyncTask, so doInBackground takes Object[] and passes them to
         * this typed method.
         */
        protected List<ContactsSingleEntity> readSortedContacts(Void... voids) {
            // Starts as an empty list, so on DbException the empty list is sorted and returned and
            // the screen shows its empty view.
            List<ContactsSingleEntity> list = new ArrayList<ContactsSingleEntity>();
            try {
                list = access$2600(ContactsListFragment.this).findAll(ContactsSingleEntity.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // 按拼音首字母分组排序，"#"在最后
            Collections.sort(list, new Comparator<ContactsSingleEntity>() {
                @Override
                public int compare(ContactsSingleEntity left, ContactsSingleEntity right) {
                    // Key is the initial from PinyinUtils.getAlpha with "#" turned into "~", then
                    // the full pinyin. "~" sorts after every ASCII letter and digit, so "#"
                    // entries go last: "A…" < "Z…" < "~…". Entries with the same initial are
                    // ordered by their pinyin.
                    return sortKey(left).compareTo(sortKey(right));
                }

                private String sortKey(ContactsSingleEntity entity) {
                    return PinyinUtils.getAlpha(entity.getClassname()).replace("#", "~") + PinyinUtils.getPinyin(entity.getClassname());
                }
            });
            return list;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because loadContacts passes a Void[], and execute hands that same
            // array here.
            return readSortedContacts((Void[]) params);
        }

        protected void showContacts(List<ContactsSingleEntity> sortedContacts) {
            // sortedContacts is replaced before the adapter is notified, so listeners indexing it
            // see the rows the adapter is about to show.
            access$2400(ContactsListFragment.this, sortedContacts);
            access$2300(ContactsListFragment.this).clear();
            access$2300(ContactsListFragment.this).addAll(sortedContacts);
            // buildIndexer runs after the refill and before notifyDataSetChanged, so it works from
            // the new rows.
            access$2700(ContactsListFragment.this).buildIndexer();
            access$2700(ContactsListFragment.this).notifyDataSetChanged();
            // Only now the progress bar hides and the list shows.
            access$2900(ContactsListFragment.this);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread; the cast matches the list readSortedContacts returned.
            showContacts((List<ContactsSingleEntity>) result);
        }
    }
}
