/*
 * Handler for the SMS row of the call dialog: closes the dialog and opens a message screen
 * addressed to the number shown in phoneText.
 */
package com.eldero.android.product.components.independent.numList.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ContactsDetailActivity$4 implements View.OnClickListener {

		ContactsDetailActivity$4(ContactsDetailActivity contactsDetailActivity) {
			activity = contactsDetailActivity;
		}

		final ContactsDetailActivity activity;

		@Override
		public void onClick(View view) {
			activity.callDialog.dismiss();
			// The number is taken untrimmed from phoneText as the smsto: address.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.phoneText.getText().toString()));
			activity.startActivity(intent);
		}

}
