/*
 * Adapter that binds ContactsChildEntity rows with a name and an image, like ContactsChildAdapter,
 * but with its own image callback class.
 */
package com.eldero.android.product.components.independent.numList.adapter;

import a.does.not.Exists0;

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

public class ContactsChildSimpleAdapter extends CommonAdapter {

	static {
		fixHelper.fixfunc(new int[]{2910, 2911});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * The list is raw, but convert casts each item, so it must hold only ContactsChildEntity
	 * objects.
	 */
	public ContactsChildSimpleAdapter(Context context, List mData, int mResource) {
		super(context, mData, mResource);
	}

	public void bindItem(ViewHolder holder, ContactsChildEntity entity) {
		holder.<TextView>getView(R.id.contacts_item_name).setText(entity.getName());
		ImageView imageView = holder.getView(R.id.contacts_item_img);
		// Loading is asynchronous; the callback puts the bitmap into this row's ImageView when it
		// is ready.
		ImageLoadHelper.loadImage(entity.getImgUrl(), imageView, new ContactsChildSimpleAdapter$1(this, imageView));
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		bindItem(holder, (ContactsChildEntity) item);
	}
}
