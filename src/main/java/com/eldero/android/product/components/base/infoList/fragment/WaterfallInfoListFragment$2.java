/*
 * Waterfall item-click listener. It stores the clicked index in the fragment, marks the entity
 * read both on the model and on the object, hands the list back to the adapter and starts the
 * item's screen for a result.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.waterfall.PLA_AdapterView;
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

class WaterfallInfoListFragment$2 implements PLA_AdapterView.WaterfallItemClickListener
{
	final WaterfallInfoListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3911, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WaterfallInfoListFragment$2(WaterfallInfoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	/** Opens the item and marks it read. */
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		// Unlike the plain list, position is used as given with no header offset, so waterfall
		// index 0 is entities index 0.
		fragment.position = position;
		InfoListEntity entity = fragment.entities.get(position);
		fragment.model.markRead(entity.getInfoId(), entity.getResourceId());
		// The object is updated locally as well as on the model, so the redraw below shows it as
		// read without waiting for the model.
		entity.setRead(true);
		// setItems receives the same entities list, so the clicked cell redraws with its read
		// state.
		fragment.adapter.setItems(fragment.entities);
		fragment.startActivityForResult(IntentHelper.getInfoIntent(fragment.getActivity(), entity, "", ""), 1);
	}
}
