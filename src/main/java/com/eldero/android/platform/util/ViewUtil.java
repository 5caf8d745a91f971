package com.eldero.android.platform.util;

import android.view.View;

/**
 * Looks up a child view by id, typed as the caller needs.
 */
public class ViewUtil {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View view, int id) {
		return (T) view.findViewById(id);
	}
}
