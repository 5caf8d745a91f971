/*
 * Adapter for the category rows of ContactsChildListActivity, showing each ContactsChildEntity's
 * name and image.
 */
package com.eldero.android.product.components.independent.numList.adapter;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.components.independent.numList.model.ContactsChildEntity;

import java.util.List;

/**
 * <p>
 * 【类功能】<br>
 * 通讯录二级列表适配器
 * </p>
 */
public class ContactsChildAdapter extends CommonAdapter {

	static {
		fixHelper.fixfunc(new int[]{216, 217});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * The list is raw, but convert casts each item, so it must hold only ContactsChildEntity
	 * objects.
	 */
	public ContactsChildAdapter(Context context, List mData, int mResource) {
		super(context, mData, mResource);
	}

	public void bindItem(ViewHolder holder, ContactsChildEntity entity) {
		holder.<TextView>getView(R.id.contacts_item_name).setText(entity.getName());
		ImageView imageView = holder.getView(R.id.contacts_item_img);
		// Loading is asynchronous; ContactsChildAdapter$1 puts the bitmap into this row's
		// ImageView when it is ready.
		ImageLoadHelper.loadImage(entity.getImgUrl(), imageView, new ContactsChildAdapter$1(this, imageView));
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		bindItem(holder, (ContactsChildEntity) item);
	}
}
