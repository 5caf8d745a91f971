package com.eldero.android.platform.widget.materialdialogs;

/**
 * Colour scheme of a MaterialDialog.
 */
public enum Theme {
	LIGHT
}
