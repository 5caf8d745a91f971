/*
 * Shows one level of a category tree of contacts: the category id and title come from the
 * launching Intent, a LoadTask asks ContactsApi for that category's children, and the rows are
 * shown through ContactsChildAdapter. ContactsApi reports back to the shared handler: message 888
 * carries the list, while 404 and 0 only end the loading state. Pull-to-refresh waits two seconds,
 * sets refreshing and reloads, so the next 888 replaces the rows instead of appending. Tapping a
 * row opens this screen again for type "1", or ContactsListActivity otherwise, with the row's
 * cateid and title as extras.
 */
package com.eldero.android.product.components.independent.numList.activity;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.numList.adapter.ContactsChildAdapter;
import com.eldero.android.product.components.independent.numList.api.ContactsApi;
import com.eldero.android.product.components.independent.numList.model.ContactsChildEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactsChildListActivity extends BaseActivity {

	private RelativeLayout backLayout;//左上角返回按钮
	private TextView titleView;//标题
	private SingleLayoutListView listView;//组织分类列表
	private LinearLayout noDataLayout;//无数据显示
	private ContactsChildAdapter adapter;//列表数据适配器
	private List<ContactsChildEntity> entities;//实体类数据
	/**
	 * Static, so every instance shares it; each initAdapter call replaces it, and LoadTask and the
	 * refresh runnable read whichever handler is stored when they run.
	 */
	private static Handler handler;//更新ui的handler
	private ProgressBar progressBar;//数据获取过程的loading图标
	/**
	 * Replaced in initViews by the "cateid" extra, which is null when the launching Intent has
	 * none.
	 */
	private String cateId = "";//所属个目录id
	private String title = "";//所属目录名称
	/**
	 * Set by the delayed refresh runnable, read by LoadTask.onPreExecute to keep the spinner
	 * hidden and by the 888 case to replace rather than append; the 888 case clears it.
	 */
	private boolean refreshing = false;//下拉刷新成功标示

	/**
	 * Static accessors that LoadTask uses to read this activity's private fields.
	 */
	static ProgressBar access$2800(ContactsChildListActivity activity) {
		return activity.progressBar;
	}

	static SingleLayoutListView access$2900(ContactsChildListActivity activity) {
		return activity.listView;
	}

	static LinearLayout access$3000(ContactsChildListActivity activity) {
		return activity.noDataLayout;
	}

	static String access$3100(ContactsChildListActivity activity) {
		return activity.cateId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_child_list_activity);
		// initViews must run first: initAdapter hands the adapter to listView and starts loadData,
		// which reads cateId.
		initViews();
		initAdapter();
		bindListeners();
	}


	private void initAdapter() {
		entities = new ArrayList<ContactsChildEntity>();
		adapter = new ContactsChildAdapter(this, entities, R.layout.contacts_child_list_item_with_right_arrow_activity);
		listView.setAdapter(adapter);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				List<ContactsChildEntity> childEntities;
				switch(msg.what) {
					case 888 :
						// Outside a refresh this list is appended as is, so a message with what
						// 888 must carry a non-null list.
						childEntities = (List<ContactsChildEntity>) msg.obj;
						showContent();
						if(refreshing) {
							refreshing = false;
							// A refresh that returns null or no rows keeps the rows already shown.
							if(childEntities != null && childEntities.size() > 0){
								entities.clear();
								entities.addAll(childEntities);
								adapter.notifyDataSetChanged();
							}
						}else{
							entities.addAll(childEntities);
							adapter.notifyDataSetChanged();
						}
						break;
					// Failure and empty outcomes change no rows; they only end the loading state.
					case 404:
						showContent();
						break;
					case 0:
						showContent();
						break;
				}
			}
		};
		loadData();
	}

	/**
	 * Hides the spinner, shows the list, shows the no-data layout only when the adapter is empty,
	 * and ends the refresh header. Every handler case calls this.
	 */
	private void showContent() {
		if(progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
		if(listView.getVisibility() == View.GONE) {
			listView.setVisibility(View.VISIBLE);
		}
		if(adapter.getCount() <= 0) {
			noDataLayout.setVisibility(View.VISIBLE);
		}else{
			noDataLayout.setVisibility(View.GONE);
		}
		// Called on every outcome so the pull-to-refresh header never stays in its loading state.
		listView.onRefreshComplete();
	}

	private void bindListeners() {
		//下拉刷新监听
		listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The reload starts 2000 ms later, and refreshing is set inside the runnable, just
				// before loadData, so LoadTask.onPreExecute sees it as true.
				handler.postDelayed(new Runnable() {
					static {
						fixHelper.fixfunc(new int[]{4866, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void run() {
						refreshing = true;
						loadData();
					}
				}, 2000L);
			}
		});
		//各个条目的点击监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Positions here are one past the data index, so i - 1 reaches entities; for
				// example, the first data row arrives as i = 1.
				String type = entities.get(i - 1).getType();
				String cateId = entities.get(i - 1).getCateId();
				String title = entities.get(i - 1).getName();
				Intent inent = new Intent();
				// Type "1" opens another level of this screen, and any other type opens the
				// contact list for that category.
				if("1".equals(type)) {
					inent.setClass(ContactsChildListActivity.this, ContactsChildListActivity.class);
				}else{
					inent.setClass(ContactsChildListActivity.this, ContactsListActivity.class);
				}
				inent.putExtra("cateid", cateId);
				inent.putExtra("title", title);
				startActivity(inent);
			}
		});
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (SingleLayoutListView) findViewById(R.id.ptr_listview);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		backLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
		initNoData();
		progressBar = (ProgressBar) findViewById(R.id.classify_progressbar);
		// Both extras are the ones that the row click handler below puts into the Intent.
		cateId = getIntent().getStringExtra("cateid");
		title = getIntent().getStringExtra("title");
		titleView.setText(title);

	}

	//无新数据时展示
	private void initNoData() {
		noDataLayout = (LinearLayout) findViewById(R.id.list_nodata_layout);
		noDataLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty view retries the load; unless a refresh is pending, the
				// spinner shows again.
				loadData();
			}
		});
		// listView must already be found (initViews does this before calling initNoData) so the
		// list can show noDataLayout while the adapter is empty.
		listView.setEmptyView(noDataLayout);
	}

	//加载数据
	private void loadData() {
		// Each call starts a new task, and its result reaches the UI later as a message to
		// handler.
		new LoadTask().execute(new Void[0]);
	}

	//异步加载任务
	private class LoadTask extends AsyncTask {
		static {
			fixHelper.fixfunc(new int[]{1629, 1630, 1631});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		/**
		 * The API is given the handler and the category id and reports back through messages, so
		 * this returns null and onPostExecute is not used.
		 */
		protected Void loadInBackground(Void... voids) {
			new ContactsApi(ContactsChildListActivity.this, handler).loadCategories(access$3100(ContactsChildListActivity.this));
			return null;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// The raw AsyncTask passes Object[]; this casts it and delegates.
			return loadInBackground((Void[]) params);
		}

		@Override
		protected void onPreExecute() {
			// A pull-to-refresh keeps the rows on screen under the list's header.
			if(!refreshing) {
				// onPreExecute runs on the UI thread, so the spinner shows and the list and empty
				// view hide before the request starts.
				access$2800(ContactsChildListActivity.this).setVisibility(View.VISIBLE);
				access$2900(ContactsChildListActivity.this).setVisibility(View.GONE);
				access$3000(ContactsChildListActivity.this).setVisibility(View.GONE);
			}
		}
	}
}
