/*
 * Watches RouteSearchFragment's end box. After each edit that leaves non-blank text other than
 * "我的位置", it marks the end box as the one being edited, sets the searching flag and asks the route
 * model for places matching the text in the fragment's city. SearchHandler later clears the flag
 * and shows any matches.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class EndTextWatcher implements TextWatcher{

    final RouteSearchFragment fragment;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{4971, 4972, 4973});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EndTextWatcher(RouteSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so whitespace alone starts no search, and clearing the box leaves the list as
        // it was. The "我的位置" text set by the location button is skipped too.
        String text = s.toString().trim();
        if (text.length() > 0 && !text.equals("我的位置")) {
            // This box is the one a pick fills; its places are searched as it is typed.
            RouteSearchFragment.access$2800(fragment, false);
            RouteSearchFragment.access$2400(fragment, true);
            // Runs on every qualifying edit, so each letter typed starts a search. The model was
            // built with SearchHandler, which handles MSG_SUCCESS replies.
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
