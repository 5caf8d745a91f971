package com.eldero.android.platform.mydefinedview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The "no data" block of a list screen (an image over a text, both given in the layout).
 */
public class DefaultImageText extends LinearLayout {

	public DefaultImageText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
