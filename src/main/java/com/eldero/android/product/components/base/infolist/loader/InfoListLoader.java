/*
 * Keeps a context and declares load, which returns the information entities for a bundle id
 * through a native method.
 */
package com.eldero.android.product.components.base.infolist.loader;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

public class InfoListLoader {

	private Context context;

	static {
		fixHelper.fixfunc(new int[]{2286, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public InfoListLoader(Context context) {
		this.context = context;
	}

	public native ArrayList<InfoListEntity> load(String bundleId);

}
