/*
 * Shows a small view over the screen through the WindowManager for a short time, like a toast
 * whose content can be any view. The caller builds the window, optionally sets the view, text or
 * animation through the chaining setters, then calls show. show attaches the view if it is not yet
 * attached and schedules hideRunnable, which detaches it through hide. Whether the view is
 * attached is read from view.getParent(), so show and hide can be called repeatedly in any order.
 */
package com.eldero.android.product.components.interaction.floating;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ali.fixHelper;

public class FloatingWindow {
	
	private Context context;
	private Handler handler;
	private WindowManager windowManager;
	private android.view.WindowManager.LayoutParams layoutParams;
	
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
        Context appContext = context.getApplicationContext();
        // The application context outlives any activity, so the window does not hold the one
        // passed in; the passed context is kept only when getApplicationContext returns null.
        this.context = appContext != null ? appContext : context;
        
        // Init the window manager
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        
        initLayoutParams();
    }
    
    /**
     * A window over everything, the size of its content, that takes no touch or focus.
     */
    private void initLayoutParams() {
        // new Handler() binds to the constructing thread's Looper, so the window must be built on
        // a thread that has one, and the hide timer runs on that thread.
        handler = new Handler();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Touches pass through to whatever is below, and the window never takes key focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    /**
     * The content when none was given: the text on a dark box.
     */
    @SuppressLint("NewApi") 
    private View createDefaultView() {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // Alpha 0xCC is 204 of 255, about 80% opaque black; the padding is in pixels, not dp.
        textView.setBackgroundColor(0xCC000000);
        textView.setPadding(24, 16, 24, 16);
        return textView;
    }

	public FloatingWindow setView(View view) {
		// The old view is detached first, because once the field is replaced hide can no longer
		// reach it.
		hide();
		this.view = view;
		return this;
	}

	/** The text of the default content. */
	public FloatingWindow setText(int resId) {
		// Read only when show builds the default view, so it has to be set before the first show
		// and has no effect once a view exists.
		text = context.getString(resId);
		return this;
	}

	/** The window's animation style. */
	public FloatingWindow setAnimation(int resId) {
		// Applied only when show attaches the view, so a change made while the window is shown
		// waits for the next attach.
		animation = resId;
		return this;
	}
	
	/**
	 * Shows the window for two seconds (a new show starts the two seconds again).
	 */
	public void show() {
		if (view == null) {
			view = createDefaultView();
		}
		if (view.getParent() == null) {
			// A gravity of 0 falls back to Gravity.CENTER.
			layoutParams.gravity = gravity == 0 ? Gravity.CENTER : gravity;
			layoutParams.windowAnimations = animation;
			// The getParent check keeps addView from being called for a view that is already
			// attached, which the window manager rejects.
			windowManager.addView(view, layoutParams);
		}
		// Removing the pending hide first restarts the timer: shows at 0 s and 1.5 s hide the
		// window at 3.5 s.
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, 2000);
	}
	
    private final Runnable hideRunnable = new Runnable() {
        static {
            fixHelper.fixfunc(new int[]{4577, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public void run() {
            hide();
        }
    };

	public void hide() {
		// removeView is called only for an attached view, so a hide with nothing shown does
		// nothing.
		if (view != null && view.getParent() != null) {
			windowManager.removeView(view);
		}
	}

	
}
