/*
 * Manages the user's addresses. initData reads the from extra, the user id and an API object. Each
 * onResume then asks for the list, which comes back as message 119 and replaces both the list and
 * its adapter. Setting a default or deleting an address answers with message 121, and that only
 * requests the list again, so the screen shows the server's state after every change. The tap and
 * long-press handlers index into the places field, so their positions match the rows of the list
 * loaded last.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.sale.control.list.SharedOrderAdapter;
import com.eldero.android.product.components.independent.sale.model.Detail;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 收货地址管理: the user's addresses. A tap hands the address back to the order form (result
 * shopplaceentity); a long press edits it, makes it the default or deletes it.
 */
@ContentView(R.layout.sale_placemanage)
public class ShopPlacemanage extends BaseActivity {
	@ViewInject(R.id.top_title_txt)
	private TextView titleText;
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backImg;
	@ViewInject(R.id.sale_place_list)
	private ListView listView;
	@ViewInject(R.id.sale_place_empty)
	private TextView emptyText;

	private ArrayList<Detail> places = new ArrayList<Detail>();
	private ShopOrderApi saleApi;
	private String userId;
	private String from;

	@Override
	public void initView() {
		titleText.setText(R.string.sale_places);
		backImg.setVisibility(View.VISIBLE);
		listView.setEmptyView(emptyText);
	}

	@Override
	public void initData() {
		from = getIntent().getStringExtra("from");
		userId = new UserInfoLoader(this, null).getUserInfo().getUserId();
		// onResume uses saleApi and userId, and only this method sets them.
		saleApi = new ShopOrderApi(this);
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tap always hands back the chosen address and closes the screen, whatever the
				// from extra holds. For this putExtra to compile, Detail must be Serializable or
				// Parcelable.
				setResult(RESULT_OK, new Intent().putExtra("shopplaceentity", places.get(position)));
				finish();
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(ShopPlacemanage.this).setItems(R.array.sale_place_actions,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The place is looked up when the choice is made, from the list as
								// it is then. The index into the sale_place_actions items decides
								// the action: 0 edits, 1 sets the default, and any other index
								// deletes.
								Detail place = places.get(position);
								if (which == 0) {
									// Editing passes the action longupdateplace with the place;
									// adding passes an empty action and null.
									openAddPlace("longupdateplace", place);
								} else if (which == 1) {
									saleApi.setDefaultAddress(handler, userId, place.getId());
								} else {
									saleApi.deleteAddress(handler, userId, place.getId());
								}
							}
						}).show();
				// Returning true uses up the long press, so the item click does not also fire and
				// close the screen.
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		saleApi.loadAddressList(handler, userId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == 119) {
			// The new list arrives in msg.obj, and the unchecked cast takes it to be an ArrayList
			// of Detail.
			places = (ArrayList<Detail>) msg.obj;
			listView.setAdapter(new SharedOrderAdapter(places, this));
			// with no default left (it was deleted), the order form asks for an address again
			boolean hasDefault = false;
			// hasDefault ends true if any place has isDefault "1". An empty list leaves it false,
			// so the stored default is cleared in that case too.
			for (Detail place : places) {
				hasDefault |= "1".equals(place.getIsDefault());
			}
			if (!hasDefault) {
				// The four default keys of the sale preferences are removed in one edit and
				// written with commit.
				getSharedPreferences("sale", MODE_PRIVATE).edit().remove("defaultname").remove("defaultphones")
						.remove("defaultplace").remove("defaultpostcode").commit();
			}
		} else if (msg.what == 121) {
			// set as default or deleted: the list is read again
			saleApi.loadAddressList(handler, userId);
		}
	}

	@OnClick(R.id.sale_place_add)
	private void add(View view) {
		openAddPlace("", null);
	}

	@OnClick(R.id.top_back_rl)
	private void back(View view) {
		finish();
	}

	/**
	 * Adding and editing both go through here, and from is passed on unchanged. The screen is
	 * started without asking for a result, so the list is refreshed by onResume on return.
	 */
	private void openAddPlace(String action, Detail place) {
		Intent intent = new Intent(this, ShopAddPlace.class);
		intent.putExtra("action", action);
		intent.putExtra("from", from);
		intent.putExtra("shopplaceentity", place);
		startActivity(intent);
	}
}
