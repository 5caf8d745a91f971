/*
 * Lets the user search a bus line by name and keeps a history of line searches. The history DAO is
 * created before initViews, because initViews loads the stored history into stationList, the list
 * that backs the adapter. A click either clears the history or saves the trimmed input and opens
 * SmartBusLineActivity; both paths then refill stationList in place so the same adapter shows the
 * change. The focus listener and the history row listener share that list, and tapping a row runs
 * the same search path as the button.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.content.Intent;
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
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusLineActivity;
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
	private BusHistoryDao historyDao;
	private BusInfoAdapter historyAdapter;
	private TextView emptyText;
	private View emptyView;
	/**
	 * Owned by historyAdapter. It is refilled with clear and addAll rather than replaced, so the
	 * adapter keeps showing the current rows.
	 */
	private ArrayList<BusHistoryEntity> stationList;

	// 本类的本地方法交由fixHelper处理
	static {
		fixHelper.fixfunc(new int[]{2963, 2964, 2965, 2966, 2967, 2968, 2969});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bus_search, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must precede initViews, whose queryHistory call reads through this DAO.
		historyDao = new BusHistoryDao(getActivity());
		initViews();
		initListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/** 初始化控件，显示历史记录 */
	private void initViews() {
		searchInput = (EditText) rootView.findViewById(R.id.bus_search_edit);
		searchInput.setHint("线路名称，如1路");
		searchButton = (Button) rootView.findViewById(R.id.bus_search_btn);
		resultList = (ListView) rootView.findViewById(R.id.bus_history_list);
		clearButton = rootView.findViewById(R.id.bus_clear_history);
		stationList = queryHistory();
		historyAdapter = new BusInfoAdapter(getActivity(), stationList);
		resultList.setAdapter(historyAdapter);
	}

	private void initListeners() {
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		// focusListener is a field initialized when the object is constructed, so it is already
		// set when this runs.
		searchInput.setOnFocusChangeListener(focusListener);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

		static {
			fixHelper.fixfunc(new int[]{3447, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		/** The history is shown fresh whenever the box is entered. */
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// The history reload runs only on gaining focus; losing focus does nothing.
			if (hasFocus) {
				stationList.clear();
				stationList.addAll(queryHistory());
				historyAdapter.notifyDataSetChanged();
			}
		}
	};

	/** 搜索：记入历史，打开线路的上下行；或清除历史 */
	@Override
	public void onClick(View v) {
		// Any view other than the clear button is treated as a search, including the search button
		// passed in by the row listener.
		if (v == clearButton) {
			historyDao.clearHistory(BusHistoryDao.LINE);
		} else {
			String name = searchInput.getText().toString().trim();
			// Input of only spaces trims to empty; the method returns with a toast and skips the
			// history reload below.
			if (name.length() == 0) {
				ToastHelper.shortToast("请输入线路名称");
				return;
			}
			// The name is saved before the reload further down, so the refreshed list reflects it
			// whenever the DAO returns it.
			historyDao.saveHistory(name, BusHistoryDao.LINE);
			Intent intent = new Intent(getActivity(), SmartBusLineActivity.class);
			intent.putExtra("message", name);
			intent.putExtra("title", name);
			startActivity(intent);
		}
		// Both the clear and the search paths reach this refresh, so the list reflects the DAO
		// after either action.
		stationList.clear();
		stationList.addAll(queryHistory());
		historyAdapter.notifyDataSetChanged();
	}

	private ArrayList<BusHistoryEntity> queryHistory() {
		// Copies the DAO's result into a new ArrayList, so stationList and the adapter never share
		// the DAO's own list.
		return new ArrayList<BusHistoryEntity>(historyDao.queryHistory(BusHistoryDao.LINE));
	}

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

		/** A history row searches its line again. */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position indexes stationList, the same list the adapter shows, so the row's name
			// is the one copied into the input.
			fragment.searchInput.setText(fragment.stationList.get(position).getName());
			// Passing searchButton sends onClick down the search branch, which saves the name
			// again and opens the line screen.
			fragment.onClick(fragment.searchButton);
		}
	}
}
