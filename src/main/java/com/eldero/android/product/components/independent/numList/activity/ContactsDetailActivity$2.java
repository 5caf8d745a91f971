package com.eldero.android.product.components.independent.numList.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.f.c;

class ContactsDetailActivity$2 extends c {

	ContactsDetailActivity$2(ContactsDetailActivity contactsDetailActivity) {
		super();
		activity = contactsDetailActivity;
	}

	final ContactsDetailActivity activity;

		@Override
		public void a(String imageUri, View view, Bitmap loadedImage) {
			// The base callback runs first, then the bitmap goes into photoView; a null bitmap
			// leaves the view with no image.
			super.a(imageUri, view, loadedImage);
			activity.photoView.setImageBitmap(loadedImage);
		}

}
