/*
 * Reads the saved frames on a worker thread and posts them to the owning model's handler as a
 * message with what 1 and the list as obj. It reaches the model's private database and handler
 * through the static accessors on IndexDataModel.
 */
package com.eldero.android.product.components.base.indexFrame.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class IndexDataModel$1 extends Thread {
	final IndexDataModel model;

	static {
		fixHelper.fixfunc(new int[]{2394, 1});
		// never true on a real device
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	IndexDataModel$1(IndexDataModel model){
		super();
		this.model = model;
	}

	@Override
	public void run() {
		try {
			List<IndexFrameEntity> frames = IndexDataModel.access$2100(model)
					.findAll(Selector.from(IndexFrameEntity.class).orderBy("orderid"));
			// An empty table sends no message at all.
			if (frames.size() > 0) {
				Handler handler = IndexDataModel.access$2300(model);
				handler.sendMessage(Message.obtain(handler, 1, frames));
			}
		} catch (DbException e) {
			// nothing stored yet
		}
	}
}
