/*
 * Fragment showing the root contact categories as a grid. onActivityCreated sets up views, the
 * adapter and a message handler, then starts GridLoadTask, which in the background asks
 * ContactsApi for category "0" and gives it that handler. Replies arrive as messages that
 * NumGridFragment$MessageHandler applies to items and the adapter. The static access$ methods give
 * the separate listener and handler classes the private fields and view-switching methods.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.independent.numList.adapter.ContactsChildSimpleAdapter;
import com.eldero.android.product.components.independent.numList.api.ContactsApi;
import com.eldero.android.product.components.independent.numList.model.ContactsChildEntity;

import java.util.ArrayList;

/**
 * grid界面的folder
 */
public class NumGridFragment extends com.eldero.android.platform.BaseFragment{

    private GridView gridView;
    private ContactsChildSimpleAdapter adapter;
    private LinearLayout contentLayout;
    private ProgressBar progressBar;

    private ArrayList<ContactsChildEntity> items;

    /**
     * Static, so every instance shares it; each initAdapter replaces it, and the task reads it
     * when its background step runs.
     */
    private static Handler handler;

    static {
        fixHelper.fixfunc(new int[]{2756, 2757, 2758, 2759, 2760, 2761, 2762, 2763, 2764, 2765});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static Handler access$2100() {
        return handler;
    }

    static ArrayList access$2300(NumGridFragment fragment) {
        return fragment.items;
    }

    /**
     * Lets nested classes call the private showCategories(). access$2600 does the same for showLoadFailed().
     */
    static void access$2400(NumGridFragment fragment) {
        fragment.showCategories();
    }

    static ContactsChildSimpleAdapter access$2500(NumGridFragment fragment) {
        return fragment.adapter;
    }

    static void access$2600(NumGridFragment fragment) {
        fragment.showLoadFailed();
    }

    static ProgressBar access$2700(NumGridFragment fragment) {
        return fragment.progressBar;
    }

    static GridView access$2800(NumGridFragment fragment) {
        return fragment.gridView;
    }

    static LinearLayout access$2900(NumGridFragment fragment) {
        return fragment.contentLayout;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.contacts_grid_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initAdapter();
        // Runs after initAdapter, so the handler exists when the task passes it to ContactsApi.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 初始化控件
    private void initViews() {
        gridView = (GridView) rootView.findViewById(R.id.contacts_grid);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contacts_grid_content);
        progressBar = (ProgressBar) rootView.findViewById(R.id.contacts_grid_progress);
        rootView.findViewById(R.id.contacts_grid_search).setOnClickListener(new NumGridFragment$ClickListener(this));
    }

    // 适配器与消息处理
    private void initAdapter() {
        items = new ArrayList<ContactsChildEntity>();
        // The adapter keeps this list object, so the handler refills it rather than assigning a
        // new one.
        adapter = new ContactsChildSimpleAdapter(getActivity(), items, R.layout.contacts_grid_item);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new NumGridFragment$ItemClickListener(this));
        // Created on the main thread, so its messages are handled there and may touch views.
        handler = new NumGridFragment$MessageHandler(this);
    }

    // 显示分类
    private void showCategories() {
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    // 加载分类
    private void loadCategories() {
        new GridLoadTask().execute(new Void[0]);
    }

    // 界面销毁后丢弃已在队列中的消息
    private void clearMessages() {
        // A null token matches everything, so every queued message and posted callback for this
        // handler is removed.
        handler.removeCallbacksAndMessages(null);
    }

    // 加载失败
    private void showLoadFailed() {
        // On failure the progress bar still hides and the grid shows whatever items it holds, then
        // the toast appears.
        showCategories();
        ToastHelper.getInstance().show(getString(R.string.bad_net), getActivity());
    }

    /**
     * 加载数据
     */
    private class GridLoadTask extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{5058, 5059, 5060});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        protected void onPreExecute() {
            // Progress on, content off, until a reply message switches back.
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        /**
         * The task is a raw AsyncTask, so doInBackground takes Object[] and passes them
         * to this Void method.
         */
        protected Void requestCategories(Void... params) {
            // 根分类
            new ContactsApi(getActivity(), handler).loadCategories("0");
            // The categories come back as a message on the handler passed above, not through this
            // return value.
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because loadCategories passes a Void[], which execute hands here
            // unchanged.
            return requestCategories((Void[]) params);
        }
    }
}
