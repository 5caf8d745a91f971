/*
 * Keeps one Volley queue for the application context and builds a new one only when none exists or
 * the application context has changed.
 */
package com.eldero.android.platform.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the application.
 */
public class RequestHelper {

	private static RequestQueue queue;
	private static Context queueContext;

	public static RequestQueue getQueue(Context context) {
		Context app = context.getApplicationContext();
		if (queue == null || queueContext != app) {
			queue = Volley.newRequestQueue(app);
			queueContext = app;
		}
		return queue;
	}
}
