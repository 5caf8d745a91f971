package com.eldero.android.product.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.product.components.base.update.UpdateChecker;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * Screen built from product_aboutus. The two click handlers are bound by annotation to back_rl and
 * about_check, so they never need a listener set by hand.
 */
@ContentView(R.layout.product_aboutus)
public class AboutUs extends BaseActivity {

	static {
		// binds the bodies of the native methods below
		fixHelper.fixfunc(new int[]{283, 284});
		// never true; only keeps the class reference
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@OnClick(R.id.back_rl)
     public void backClick(View v) {
		finish();
	}

	/**
	 * Asks the server for the newest version; the wait dialog stays up until UpdateChecker has the
	 * answer.
	 */
	@OnClick(R.id.about_check)
     public void checkClick(View v) {
		MaterialDialog progressDialog = new MaterialDialog.Builder(this).content(R.string.please_wait)
				.progress(true, 0).cancelable(false).show();
		UpdateChecker.getInstance().checkUpdate("", this, progressDialog);
	}

}
