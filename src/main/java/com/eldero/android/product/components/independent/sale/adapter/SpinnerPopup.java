package com.eldero.android.product.components.independent.sale.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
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
	private List<SelectItem> items = new ArrayList<SelectItem>();

	static {
		// hands the native methods of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{4319, 4320, 4321, 4322});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	private native void initView();

	public SpinnerPopup(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public native void setOnSelectListener(
			BaseListAdapter.OnSelectListener listener);

	public native void setItems(String[] items);

	@Override
	public native void onItemClick(AdapterView<?> parent, View view,
			int position, long id);
}
