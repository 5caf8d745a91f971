/*
 * Handler for the call row of the call dialog: closes the dialog and dials the shown number right
 * away.
 */
package com.eldero.android.product.components.independent.numList.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ContactsDetailActivity$5 implements View.OnClickListener {

		ContactsDetailActivity$5(ContactsDetailActivity contactsDetailActivity) {
			activity = contactsDetailActivity;
		}

		final ContactsDetailActivity activity;

		@Override
		public void onClick(View view) {
			activity.callDialog.dismiss();
			// ACTION_CALL places the call directly and needs the CALL_PHONE permission; trim drops
			// spaces around the number.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.phoneText.getText().toString().trim()));
			activity.startActivity(intent);
		}

}
