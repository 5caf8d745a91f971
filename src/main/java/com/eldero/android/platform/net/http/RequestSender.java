/*
 * Each send runs on a shared pool of four threads, reads the status and body with
 * HttpURLConnection and packs both into a Bundle. A Handler on the main looper then passes that
 * Bundle to the listener. Requests beyond four wait in the pool's queue.
 */
package com.eldero.android.platform.net.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.eldero.android.platform.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends GET requests off the main thread and answers the listener on the main thread. A 2xx reply
 * goes to onSuccess, any other status to onFailure with SERVER_ERROR, and no reply at all to
 * onFailure with BAD_NET.
 */
public class RequestSender {

	private static final ExecutorService executor = Executors.newFixedThreadPool(4);

	public static void send(final String url, final int requestCode, final ResponseListener listener) {
		// The Handler is made on the calling thread but bound to the main looper, so the callback
		// runs on the main thread whichever thread called send.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bundle bundle = new Bundle();
				int code = -1;
				String body = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(15000);
					code = connection.getResponseCode();
					// Statuses of 400 and above carry their body in the error stream; a null
					// stream becomes an empty body.
					InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
					body = in == null ? "" : read(in);
					connection.disconnect();
				} catch (IOException e) {
					// Any IOException, including a timeout, resets the status to -1, which maps to
					// BAD_NET even when a status was already read.
					code = -1;
				}
				final boolean ok = code >= 200 && code < 300;
				bundle.putInt("code", code);
				// For example, 200 stores the body, 404 stores SERVER_ERROR and -1 stores BAD_NET.
				bundle.putString(AppConfig.RESULT, ok ? body : code == -1 ? AppConfig.BAD_NET : AppConfig.SERVER_ERROR);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A null listener still lets the request run; only the callback is
						// skipped.
						if (listener == null) {
							return;
						}
						if (ok) {
							listener.onSuccess(bundle, requestCode);
						} else {
							listener.onFailure(bundle, requestCode);
						}
					}
				});
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
