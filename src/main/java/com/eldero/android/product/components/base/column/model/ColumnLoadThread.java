/*
 * Reads a channel's saved columns on a worker thread and posts them to the model's handler as a
 * CACHED message, so the database read stays off the handler's thread.
 */
package com.eldero.android.product.components.base.column.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ColumnLoadThread extends Thread {
	final  ColumnDataModel model;
	final  String channelId;

	static {
		fixHelper.fixfunc(new int[]{2458, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ColumnLoadThread(ColumnDataModel model, String channelId) {
		this.model = model;
		this.channelId = channelId;
	}

	@Override
	public void run() {
		ColumnDataModel.access$2300(model).obtainMessage(ColumnDataModel.CACHED,
				model.getColumns(null, channelId)).sendToTarget();
	}
}
