/*
 * Image-loader callback for a row of ContactsChildAdapter; it holds the row's ImageView and puts
 * the loaded bitmap into it.
 */
package com.eldero.android.product.components.independent.numList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ContactsChildAdapter$1 extends SimpleImageLoadingListener{

	static {
		fixHelper.fixfunc(new int[]{4167, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ContactsChildAdapter$1(ContactsChildAdapter contactsChildAdapter,ImageView imageView) {
		super();
		this.imageView = imageView;
		this.adapter = contactsChildAdapter;
	}

	final ContactsChildAdapter adapter;
	final ImageView imageView;
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Uses the ImageView captured at bind time rather than the view argument passed to this
		// callback.
		imageView.setImageBitmap(loadedImage);
	}

}
