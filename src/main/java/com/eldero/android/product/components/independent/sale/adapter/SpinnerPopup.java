/*
 * A full-width drop-down list of strings inside a popup window. setItems wraps each string in a
 * SelectItem and hands the list to an ItemAdapter. Tapping a row reports its position to the
 * listener and then dismisses the popup. setOnSelectListener must be called before the first tap,
 * because onItemClick calls the listener with no null check.
 */
package com.eldero.android.product.components.independent.sale.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

public class SpinnerPopup extends PopupWindow implements
		AdapterView.OnItemClickListener {

	private Context context;

	private ListView listView;
	private BaseListAdapter.OnSelectListener listener;
	private BaseListAdapter adapter;
	/**
	 * Rebuilt on every setItems call. The positions passed to the listener index into this list.
	 */
	private List<SelectItem> items = new ArrayList<SelectItem>();

	static {
		// hands the native methods of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{4319, 4320, 4321, 4322});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/** A list of choices as wide as the screen; a touch outside closes it. */
	private void initView() {
		listView = new ListView(context);
		adapter = new ItemAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With focus taken and outside touches allowed, a touch outside the list dismisses the
		// popup.
		setFocusable(true);
		setOutsideTouchable(true);
		// ARGB colour: alpha byte 0x80 over black, giving a half-transparent dark background.
		setBackgroundDrawable(new ColorDrawable(0x80000000));
	}

	public SpinnerPopup(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void setOnSelectListener(
			BaseListAdapter.OnSelectListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	public void setItems(String[] items) {
		// Each call starts a fresh list, so items never pile up. For example, setItems({"A","B"})
		// followed by setItems({"C"}) leaves a single row.
		this.items = new ArrayList<SelectItem>();
		for (String text : items) {
			SelectItem item = new SelectItem();
			item.text = text;
			this.items.add(item);
		}
		// getWidth is passed along, but the adapter does not use it.
		adapter.setItems(this.items, getWidth());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position equals the index in the string array last given to setItems.
		listener.onSelect(position);
		dismiss();
	}
}
