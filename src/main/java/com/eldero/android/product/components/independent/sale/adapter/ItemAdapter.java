/*
 * Binds SelectItem values to popup rows. Each row shows the item's text through BaseListAdapter.
 */
package com.eldero.android.product.components.independent.sale.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

public class ItemAdapter extends BaseListAdapter<SelectItem> {

	public ItemAdapter(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

}
