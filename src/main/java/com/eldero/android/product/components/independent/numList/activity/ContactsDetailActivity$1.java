/*
 * Handler that takes the outcome of ContactsDetailActivity's detail request. On 888 it shows the
 * fetched contact and then saves it through refreshContent. If that message carries null, or the
 * request fails with 404, it falls back to the copy stored in the local database under entityId,
 * and shows a toast when that is missing too. Other message codes are ignored.
 */
package com.eldero.android.product.components.independent.numList.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/**
 * <p>
 * 【类功能】<br>
 *     实现内部handler所需要做的更新上层对象数据即ui的行为方法
 * </p>
 */
class ContactsDetailActivity$1 extends Handler {

	ContactsDetailActivity$1(ContactsDetailActivity contactsDetailActivity) {
		super();
		activity = contactsDetailActivity;
	}
	final ContactsDetailActivity activity;

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 888:
					// Stored on the activity so that refreshContent can save it; when it is null
					// the save is skipped.
					activity.fetchedEntity = (ContactsSingleEntity) msg.obj;
					if(activity.fetchedEntity != null) {
						ContactsDetailActivity.access$2500(activity, activity.fetchedEntity);
					}else{
						try {
							// Fallback to the local copy whose id column equals entityId.
							activity.entity = (ContactsSingleEntity) activity.dbManager.findFirst(Selector.from(ContactsSingleEntity.class).where("id", "=", activity.entityId));
						} catch (DbException e) {
							e.printStackTrace();
						}
						if(activity.entity != null) {
							ContactsDetailActivity.access$2500(activity, activity.entity);
						}else{
							ToastHelper.getInstance().show("数据获取失败，请稍后重试", BaseActivity.context);
						}
					}
					// Runs in both branches, but it writes to the database only when the server
					// returned a contact.
					activity.refreshContent();
					break;
				// A failed request never writes to the database; it only shows the stored copy.
				case 404 :
					try {
						// A failed query skips showEntity and shows the toast.
						activity.entity = (ContactsSingleEntity) activity.dbManager.findFirst(Selector.from(ContactsSingleEntity.class).where("id", "=", activity.entityId));
						if(activity.entity != null) {
							ContactsDetailActivity.access$2500(activity, activity.entity);
						}else{
							ToastHelper.getInstance().show("数据获取失败，请稍后重试", BaseActivity.context);
						}
					} catch (DbException e) {
						e.printStackTrace();
						ToastHelper.getInstance().show("数据获取失败，请稍后重试", BaseActivity.context);
					}
					break;
			}
		}
}
