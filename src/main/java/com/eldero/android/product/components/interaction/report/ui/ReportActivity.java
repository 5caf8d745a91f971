/*
 * Shows the reports sent with one phone number in a paged list. query checks and stores the number
 * and asks for page 0, onLoad asks for each following page, and handleMessage takes the
 * controller's answers, replacing the list for the first page and appending for later ones. page
 * and phone are shared by these three, so later pages follow the number of the last valid query
 * even if the field is edited.
 */
package com.eldero.android.product.components.interaction.report.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.CryptoUtils;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.interaction.report.activity.ReportDetailActivity;
import com.eldero.android.product.components.interaction.report.adapter.ReportListAdapter;
import com.eldero.android.product.components.interaction.report.data.ReportController;
import com.eldero.android.product.components.interaction.report.data.ReportEntity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 我的提问: the reports sent with one phone number (the user's, or one typed in), paged like the
 * report list; a tap opens the report.
 */
@ContentView(R.layout.report_mine)
public class ReportActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		SingleLayoutListView.OnLoadListener {

	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backImg;
	@ViewInject(R.id.top_title_txt)
	private TextView titleText;
	@ViewInject(R.id.report_phone_edit)
	private EditText phoneEdit;
	@ViewInject(R.id.report_mine_list)
	private SingleLayoutListView listView;
	@ViewInject(R.id.report_nodata)
	private LinearLayout noDataLayout;

	private ReportController reportController;
	private ArrayList<ReportEntity> reports = new ArrayList<ReportEntity>();
	private ReportListAdapter adapter;
	private String phone = "";
	private int page = 0;

	@Override
	public void initView() {
		backImg.setVisibility(View.VISIBLE);
		titleText.setText(R.string.report_mine_title);
		// Loading more stays off until a valid query turns it on, so no page is asked for before a
		// number is known.
		listView.setCanRefresh(false);
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(true);
		adapter = new ReportListAdapter(this, reports);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnLoadListener(this);
	}

	@Override
	public void initData() {
		reportController = new ReportController(this, handler);
		UserInfoEntity user = new UserInfoLoader(this, null).getUserInfo();
		// With a stored valid number the first page is asked for at once; otherwise the user must
		// type one and press query.
		if (user != null && CryptoUtils.isMobileNumber(user.getPhone())) {
			phoneEdit.setText(user.getPhone());
			query(null);
		}
	}

	@OnClick(R.id.top_back_rl)
	private void back(View view) {
		finish();
	}

	@OnClick(R.id.report_query_btn)
	private void query(View view) {
		String number = phoneEdit.getText().toString().trim();
		if (!CryptoUtils.isMobileNumber(number)) {
			ToastHelper.getInstance().show(getString(R.string.user_phone_error), this);
			return;
		}
		// Until the first page's answer arrives the old reports stay shown, and if that request
		// fails they are kept.
		phone = number;
		page = 0;
		listView.setCanLoadMore(true);
		reportController.requestReportList("10", page, phone);
	}

	@Override
	public void onLoad() {
		// Example: after page 0, a load asks for page 1; if it fails, handleMessage sets page back
		// to 0, so the next load asks for page 1 again.
		page++;
		reportController.requestReportMore("10", page, phone);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// 123: the first page, 234: the next one; no list: the request failed, so the next load asks
		// for the same page again
		if (msg.obj == null) {
			if (msg.what == 234) {
				page--;
			}
			listView.onLoadMoreComplete();
			return;
		}
		if (msg.what == 123) {
			reports.clear();
		}
		reports.addAll((ArrayList<ReportEntity>) msg.obj);
		adapter.notifyDataSetChanged();
		listView.onLoadMoreComplete();
		// The no-data view is set only after an answer that carries a list, so a failed request
		// leaves it as it was.
		noDataLayout.setVisibility(reports.size() > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Report i sits at position i + 1. Position 0 and positions after the last report, e.g. 11
		// with ten reports, are ignored.
		if (position < 1 || position > reports.size()) {
			return;
		}
		Intent intent = new Intent(this, ReportDetailActivity.class);
		intent.putExtra("reportEntity", reports.get(position - 1));
		startActivity(intent);
	}
}
