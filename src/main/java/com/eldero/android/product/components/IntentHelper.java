package com.eldero.android.product.components;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

/**
 * Opens a news item in WrapFragmentActivity: a picture set (info type "2") in the gallery (type
 * 13), anything else as a web page with a title bar (type 9), with ContentFragmentHelper's
 * arguments.
 */
public class IntentHelper {

	public static Intent getInfoIntent(Activity activity, InfoListEntity entity, String title, String url) {
		Intent intent = new Intent(activity, WrapFragmentActivity.class);
		intent.putExtra("type", "2".equals(entity.getInfoType()) ? 13 : 9);
		intent.putExtra("bundle", ContentFragmentHelper.getArguments(entity, title, url));
		return intent;
	}
}
