/*
 * Shows the favourites kept in the local database as a list, with an empty-state layout when there
 * are none. initData creates a Handler, gives the adapter the current favorites list and gives the
 * dao the handler, then asks the dao to load. The dao's thread answers with message 123, whose
 * list replaces favorites and reaches the adapter through refreshList. A click opens the item's
 * page for a result and remembers its index. When that page returns "readok" with the item no
 * longer collected, that row is dropped from favorites.
 */
package com.eldero.android.product.components.base.favorite.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.infolist)
public class FavoriteListActivity extends BaseActivity {

	@ViewInject(R.id.top_title_txt)
	public TextView titleText;
	
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backButton;
	
	@ViewInject(R.id.collection_nodata_layout)
	private LinearLayout noDataLayout;
	
	protected FavoriteDao favoriteDao;

	protected InfoListAdapter adapter;

	protected ArrayList<InfoListEntity> favorites = new ArrayList<InfoListEntity>();

	@ViewInject(R.id.list)
	public SingleLayoutListView listView;

	public Handler handler;

	protected int selectedPosition;

	@Override
	public void initView() {

		// These calls switch off loading more, refreshing and their automatic triggers, so the
		// pull-to-refresh list shows only what the dao loads.
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(false);
		listView.setCanRefresh(false);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);

		titleText.setText(R.string.favorite_title);
		backButton.setVisibility(View.VISIBLE);	

		super.initView();
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void initData() {
		// Handler() binds to the looper of the thread that runs initData, so handleMessage runs on
		// that thread and not on the dao's loading thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 123) {
					// The loaded list takes the place of the empty list the adapter was built
					// with, so the click listener and onActivityResult index into the loaded list.
					favorites = (ArrayList<InfoListEntity>) msg.obj;
					refreshList();
				}
				super.handleMessage(msg);
			}
		};

		// The adapter starts with the empty list; rows appear only after message 123 arrives.
		adapter = new InfoListAdapter(favorites, FavoriteListActivity.this);
		listView.setAdapter(adapter);
		// The dao stores this handler, so the handler has to exist first; loadData only starts the
		// thread and returns at once.
		favoriteDao = new FavoriteDao(this, handler);
		loadData();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The subtraction treats position 0 as a header row, so a click at position 1
				// reads favorites.get(0).
				selectedPosition = position - 1;

				Intent intent = IntentHelper.getInfoIntent(
						FavoriteListActivity.this,
						favorites.get(selectedPosition), "", "");
				// When getInfoIntent gives no intent, the click does nothing.
				if (intent != null) {
					startActivityForResult(intent, 3);
				}
			}
		});

		super.initData();
	}

	/**
	 * 加载数据 获得收藏
	 */
	public void loadData() {
		favoriteDao.loadFavorites();
	}

	/**
	 * Hides the empty-state layout when there is at least one favourite and shows it otherwise,
	 * then hands the list to the adapter.
	 */
	protected void refreshList() {
		if (favorites.size() > 0) {
			noDataLayout.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
		}
		adapter.setEntities(favorites);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result codes 33 or 44 with extra "result" equal to "readok" change anything; any
		// other return leaves the list as loaded.
		if ((resultCode == 33 || resultCode == 44)
				&& data != null) {
			String readStatus = data.getStringExtra("result");
			if ("readok".equals(readStatus)) {
				InfoListEntity entity = (InfoListEntity) data
						.getSerializableExtra("listEntity");
				// An item that came back not collected was unfavourited on its page, so the row at
				// selectedPosition is removed; this relies on favorites not changing between the
				// click and the return.
				if (!entity.isCollection()) {
					favorites.remove(selectedPosition);
				}
				if (favorites.size() > 0) {
					noDataLayout.setVisibility(View.GONE);
				} else {
					noDataLayout.setVisibility(View.VISIBLE);
				}
				// The removal happened in place, so the adapter is only told to redraw.
				adapter.notifyDataSetChanged();
			}
		}
	}

	@OnClick(R.id.top_arrow_back_img)
	public void backClick(final View clickedView) {
		onBackPressed();
	}

}
