package com.eldero.android.product.components.interaction.floating;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.ResponseListener;

public class InteractionController implements ResponseListener {
	
	/**
	 * After initConstants, stateOne is 111 and stateTwo is 222.
	 */
	public static int stateOne;
	public static int stateTwo;
	
	private Context context;
	private Handler handler;
	
	/**
	 * The constructor does not set this field, so it stays null until something assigns it.
	 */
	FloatingWindow floatingWindow;
	
	static {
		fixHelper.fixfunc(new int[]{2530, 2531, 2532, 2533, 2534});
        // Runs after fixHelper.fixfunc, so the state values are set only once that call has
        // returned.
        initConstants();
        // SDK_INT is at least 1 on any device, so this branch never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
	
	static void initConstants() {
		stateOne = 111;
		stateTwo = 222;
    }
	
	
	public InteractionController(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	public native void a(String style, String text, int state);
	
	public native void b(String style, String text, int state);
	
	public native void a(String message);
	
	@Override
	public native void onSuccess(Bundle bundle, int requestCode);

	@Override
	public native void onFailure(Bundle bundle, int requestCode);
}
