/*
 * Reads sizes from the context's display metrics.
 */
package com.eldero.android.platform.util;

import android.content.Context;

/**
 * Screen size and dp conversions.
 */
public class DensityUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds: 1 dp at density 1.5 gives 2 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
