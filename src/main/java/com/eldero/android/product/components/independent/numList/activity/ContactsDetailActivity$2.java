/*
 * Image-loader callback that puts the finished bitmap into the detail screen's photoView once
 * loading ends.
 */
package com.eldero.android.product.components.independent.numList.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ContactsDetailActivity$2 extends SimpleImageLoadingListener {

	ContactsDetailActivity$2(ContactsDetailActivity contactsDetailActivity) {
		super();
		activity = contactsDetailActivity;
	}

	final ContactsDetailActivity activity;

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// The base listener runs first, then the bitmap goes into the activity's
			// package-visible photoView.
			super.onLoadingComplete(imageUri, view, loadedImage);
			activity.photoView.setImageBitmap(loadedImage);
		}

}
