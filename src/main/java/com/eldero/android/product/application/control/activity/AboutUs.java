package com.eldero.android.product.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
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
     public native void backClick(View v);

	@OnClick(R.id.about_check)
     public native void checkClick(View v);

}
