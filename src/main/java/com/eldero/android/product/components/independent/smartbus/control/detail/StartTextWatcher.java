/*
 * Watches RouteSearchFragment's start box. After each edit that leaves non-blank text other than
 * "我的位置", it marks the start box as the one being edited, sets the searching flag and starts a
 * place search for the text in the fragment's city. SearchHandler later clears the flag and shows
 * any matches.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class StartTextWatcher implements TextWatcher{

    final RouteSearchFragment fragment;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{4959, 4960, 4961});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StartTextWatcher(RouteSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so whitespace alone starts nothing, and emptying the box leaves the list
        // unchanged. The "我的位置" text is also skipped, so choosing the current location starts no
        // search.
        String text = s.toString().trim();
        if (text.length() > 0 && !text.equals("我的位置")) {
            // This box is the one a pick fills; its places are searched as it is typed.
            RouteSearchFragment.access$2800(fragment, true);
            RouteSearchFragment.access$2400(fragment, true);
            // A search runs on every qualifying edit, including each typed letter and each name
            // filled in by a list pick.
            RouteSearchFragment.access$3200(fragment).searchPoi(0, text, RouteSearchFragment.access$3100(fragment));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                         int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
