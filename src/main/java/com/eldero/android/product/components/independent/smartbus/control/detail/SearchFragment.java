package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.product.components.independent.smartbus.control.adapter.BusInfoAdapter;
import com.eldero.android.product.components.independent.smartbus.dao.BusHistoryDao;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private ImageView backButton;
	private EditText searchInput;
	private Button searchButton;
	private View clearButton;
	private ListView resultList;
	private TextView tipText;
	private ToastHelper dialog;
	private RequestLoader progressDialog;
	private BusHistoryDao resultAdapter;
	private BusInfoAdapter historyAdapter;
	private TextView emptyText;
	private View emptyView;
	private ArrayList<BusHistoryEntity> stationList;

	// 本类的本地方法交由fixHelper处理
	static {
		// Runs once when the class is loaded, so it precedes every call to the native methods
		// declared below.
		fixHelper.fixfunc(new int[]{2963, 2964, 2965, 2966, 2967, 2968, 2969});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	@Override
	public native void onActivityCreated(Bundle savedInstanceState);

	@Override
	public native void onDestroy();

	private native void a();

	private native void b();

	/**
	 * Assigned as each fragment is constructed; being anonymous, the listener holds a reference to
	 * that fragment.
	 */
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

		static {
			// This anonymous class loads when the first fragment is constructed, so the block runs
			// then, and only once.
			fixHelper.fixfunc(new int[]{3447, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native void onFocusChange(View view, boolean hasFocus);
	};

	@Override
	public native void onClick(View v);

	private native ArrayList<BusHistoryEntity> c();

	/**
	 * Static, with the fragment passed in explicitly; the listener keeps it reachable for as long
	 * as the list holds the listener.
	 */
	static class SearchItemClickListener implements
			AdapterView.OnItemClickListener {

		final SearchFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{3504, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		SearchItemClickListener(SearchFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public native void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}
}
