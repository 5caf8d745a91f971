package com.eldero.android.product.components.interaction.floating;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.ali.fixHelper;

public class FloatingWindow {
	
	private Context context;
	private Handler handler;
	private WindowManager windowManager;
	private android.view.WindowManager.LayoutParams layoutParams;
	
	/**
	 * With no content yet, view is null and text is empty. gravity starts at 0 and animation at
	 * the platform toast style.
	 */
	private View view = null;
    private String text = "";
    private int gravity = 0;
    private int animation = android.R.style.Animation_Toast;
    
    static {
        fixHelper.fixfunc(new int[]{2434, 2435, 2436, 2437, 2438, 2439, 2440});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    public FloatingWindow(Context context) {
        Context context_applicationContext = context.getApplicationContext();
        // Prefers the application context so the window does not keep an Activity alive. Falls
        // back to the given context if that returns null.
        this.context = context_applicationContext != null ? context_applicationContext : context;
        
        // Init the window manager
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        
        // Called only after windowManager is assigned. The hideRunnable field initializer has
        // already run by this point, too.
        c();
    }
    
    private native void c();

    @SuppressLint("NewApi") 
    private native View d();

	/**
	 * Returns a FloatingWindow so the setters can be chained.
	 */
	public native FloatingWindow a(View view);

	public native FloatingWindow a(int resId);

	public native FloatingWindow b(int resId);
	
	public native void a();
	
    /**
     * Each window gets its own final runnable, so every call uses the same object.
     */
    private final Runnable hideRunnable = new Runnable() {
        static {
            fixHelper.fixfunc(new int[]{4577, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public native void run();
    };

	public native void b();

	
}
