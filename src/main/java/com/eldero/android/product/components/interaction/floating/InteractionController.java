package com.eldero.android.product.components.interaction.floating;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractionController implements ResponseListener {
	
	/**
	 * After initConstants, praiseState is 111 and voteState is 222.
	 */
	public static int praiseState;
	public static int voteState;
	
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
		praiseState = 111;
		voteState = 222;
    }
	
	
	public InteractionController(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Praises the item id of the kind style ("1" a comment); the answer comes back with state as
	 * its request code.
	 */
	public void praise(String style, String text, int state) {
		RequestSender.send(ApiClient.getInstance().getPraiseUrl(style, text), state, this);
	}
	
	/**
	 * Votes for the item id of the kind style.
	 */
	public void vote(String style, String text, int state) {
		RequestSender.send(ApiClient.getInstance().getVoteUrl(style, text), state, this);
	}
	
	/**
	 * Shows the message for a moment in the floating window.
	 */
	public void showMessage(String message) {
		if (floatingWindow == null) {
			floatingWindow = new FloatingWindow(context);
		}
		TextView textView = new TextView(context);
		textView.setText(message);
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundColor(0xCC000000);
		textView.setPadding(24, 16, 24, 16);
		floatingWindow.setView(textView).show();
	}
	
	/**
	 * The answer {"result":"true"|"false","message":…} goes to the handler (obj the result, arg1 1
	 * when it was taken) and its message to the floating window.
	 */
	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		JSONObject json;
		try {
			json = new JSONObject(bundle.getString(AppConfig.RESULT));
		} catch (JSONException e) {
			onFailure(bundle, requestCode);
			return;
		}
		String result = json.optString("result");
		if (handler != null) {
			handler.obtainMessage(requestCode, "true".equals(result) ? 1 : 0, 0, result).sendToTarget();
		}
		showMessage(json.optString("message"));
	}

	@Override
	public void onFailure(Bundle bundle, int requestCode) {
		Toast.makeText(context, AppConfig.BAD_NET.equals(bundle.getString(AppConfig.RESULT)) ? R.string.bad_net : R.string.server_error, Toast.LENGTH_SHORT).show();
	}
}
