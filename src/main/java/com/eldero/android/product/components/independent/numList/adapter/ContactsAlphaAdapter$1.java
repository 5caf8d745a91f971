/*
 * Image-loader callback for one row of the alphabetical list, keeping the row's CircleImageView so
 * the loaded bitmap can be set on it.
 */
package com.eldero.android.product.components.independent.numList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eldero.android.platform.mydefinedview.CircleImageView;

/**
 * <p>
 * 【类功能】<br>
 * imageloader回调接口实现
 * </p>
 */
class ContactsAlphaAdapter$1 extends SimpleImageLoadingListener{

	static {
		fixHelper.fixfunc(new int[]{2748, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ContactsAlphaAdapter$1(ContactsAlphaAdapter contactsAlphaAdapter, CircleImageView avatarView) {
		super();
		this.avatarView = avatarView;
		this.adapter = contactsAlphaAdapter;
	}

	final ContactsAlphaAdapter adapter;
	final CircleImageView avatarView;


	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Sets the bitmap on the view captured when the row was bound, not on the view argument
		// passed to this callback.
		avatarView.setImageBitmap(loadedImage);
	}
}
