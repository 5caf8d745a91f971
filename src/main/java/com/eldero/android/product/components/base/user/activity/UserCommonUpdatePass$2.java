/*
 * Forwards each click on the update-password screen's title-bar back area to that activity's
 * onBackPressed, the same path the system back key takes; initListeners registers it on
 * topBackLayout.
 */
package com.eldero.android.product.components.base.user.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * The title bar's back button: leaves the screen.
 */
class UserCommonUpdatePass$2 implements View.OnClickListener 
{
  final UserCommonUpdatePass activity;

  static {
	  fixHelper.fixfunc(new int[]{1197, 1});
	  if (Build.VERSION.SDK_INT <= 0) {
		  Exists2.class.toString();
	  }
  }

  UserCommonUpdatePass$2(UserCommonUpdatePass activity)
  {
	  this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
	  activity.onBackPressed();
  }
}
