package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.independent.smartbus.dao.BusHistoryDao;
import com.eldero.android.product.components.independent.smartbus.control.adapter.BusInfoAdapter;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class StopSearchFragment extends Fragment implements View.OnClickListener {

    private View contentView;
    private ImageView clearImage;
    private EditText searchEdit;
    private Button searchButton;
    private ListView resultList;
    private TextView emptyText;
    private View loadingView;
    private BusHistoryDao resultAdapter;
    private BusInfoAdapter stopAdapter;
    private ArrayList<BusHistoryEntity> entityList;
    private ToastHelper loadingDialog;
    private View footerView;
    private TextView clearText;
    /**
     * Starts empty rather than null, so it can be read before any search has filled it.
     */
    private List<PoiInfo> poiList = new ArrayList<PoiInfo>();

    /**
     * Built during field initialisation, before any lifecycle method runs. As an anonymous class,
     * it holds a reference to this fragment.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        static {
            fixHelper.fixfunc(new int[]{2520, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public native void onFocusChange(View v, boolean hasFocus);
    };

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2496, 2497, 2498, 2499, 2500, 2501, 2502, 2503});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Hands out the field itself, not a copy. Changes made by the caller show up in this
     * fragment's list.
     */
    static ArrayList access$2100(StopSearchFragment fragment) {
        return fragment.entityList;
    }

    /**
     * The field's declared type is BusHistoryDao even though its name says adapter; callers get
     * that type.
     */
    static BusHistoryDao access$2300(StopSearchFragment fragment) {
        return fragment.resultAdapter;
    }

    private native void a();

    private native void b();

    private native ArrayList<BusHistoryEntity> c();

    @Override
    public native void onActivityCreated(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onResume();
}
