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
import com.eldero.android.product.components.independent.numList.adapter.ContactsAlphaAdapter;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;
import com.eldero.android.product.components.independent.numList.view.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */
public class ContactsListFragment extends com.eldero.android.platform.BaseFragment {

    private ListView listView;
    private com.lidroid.xutils.a_2 utils;
    private ProgressBar progressBar;
    private LinearLayout contentLayout;
    private List<ContactsSingleEntity> sortedContacts;
    private QuickAlphabeticBar alphabeticBar;
    private ArrayList<ContactsSingleEntity> contacts;
    private ContactsAlphaAdapter adapter;
    private AlertDialog dialog;
    private ImageView imageView;

    static {
        // Runs once when the class loads, before any native method of this class can be called.
        fixHelper.fixfunc(new int[]{2644, 2645, 2646, 2647, 2648, 2649, 2650, 2651, 2652});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * These static accessors let the nested classes reach private state. The setters return the
     * value they store, so a caller can assign and use it in one expression.
     */
    static AlertDialog access$2100(ContactsListFragment fragment, AlertDialog dialog) {
        fragment.dialog = dialog;
        return dialog;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it are seen by the fragment.
     */
    static ArrayList access$2300(ContactsListFragment fragment) {
        return fragment.contacts;
    }

    static List access$2400(ContactsListFragment fragment, List list) {
        fragment.sortedContacts = list;
        return list;
    }

    static AlertDialog access$2500(ContactsListFragment fragment) {
        return fragment.dialog;
    }

    static com.lidroid.xutils.a_2 access$2600(ContactsListFragment fragment) {
        return fragment.utils;
    }

    static ContactsAlphaAdapter access$2700(ContactsListFragment fragment) {
        return fragment.adapter;
    }

    static QuickAlphabeticBar access$2800(ContactsListFragment fragment) {
        return fragment.alphabeticBar;
    }

    /**
     * Lets nested classes call the private e(). access$3400 does the same for f().
     */
    static void access$2900(ContactsListFragment fragment) {
        fragment.e();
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
        fragment.f();
    }

    @Override
    protected native View a(LayoutInflater inflater, ViewGroup container);

    @Override
    public native void onActivityCreated(Bundle savedInstanceState);

    @Override
    public native void onResume();

    private native void a();
    private native void b();
    private native void c();
    private native void d();
    private native void e();
    private native void f();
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

        /**
         * Runs on the UI thread before doInBackground. doInBackground runs on a worker thread and
         * must not touch views.
         */
        @Override
        protected native void onPreExecute();

        /**
         * The task is a raw AsyncTask, so doInBackground takes Object[]. This typed overload is a
         * separate method.
         */
        protected native List<ContactsSingleEntity> a(Void... voids);

        @Override
        protected native Object doInBackground(Object[] params);

        protected native void a(List<ContactsSingleEntity> sortedContacts);

        /**
         * Runs on the UI thread with the value doInBackground returned.
         */
        @Override
        protected native void onPostExecute(Object result);
    }
}
