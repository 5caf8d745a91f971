package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class EndTextWatcher implements TextWatcher{

    /**
     * Set once in the constructor. Each change to the watched text calls all three callbacks
     * below, once per edit.
     */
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

    /**
     * Gets the live Editable. Editing it inside this callback fires the watcher again, so any
     * change here must stop repeating.
     */
    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count,
                                         int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

}
