/*
 * Reflects network availability in the fragment's top prompt bar. True hides the bar, and false
 * shows it filled with the no-network text, colors and icons. The fragment sets it as the listener
 * on the bound service, and also calls it once directly when it starts offline.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.application.control.receiver.NetworkStateService;

/**
 * Network availability listener created by InfoListDetailFragment$5. It keeps a reference to that
 * connection for its own lifetime.
 */
class InfoListDetailFragment$5$1 implements NetworkStateService.NetworkStateListener
{
	final InfoListDetailFragment connection;

	static {
		fixHelper.fixfunc(new int[]{3491, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	InfoListDetailFragment$5$1(InfoListDetailFragment connection) {
		this.connection = connection;
	}

	@Override
	public void onStateChanged(boolean isAvailable) {
		// Only the boolean is read, so repeated calls with the same value just reapply the same
		// state.
		if (isAvailable) {
			connection.topPromptMessage.setVisibility(View.GONE);
		} else {
			connection.topPromptMessage.setVisibility(View.VISIBLE);
			connection.topPromptMessage.showPrompt(R.color.prompt_bg_color2, R.drawable.prompt_gantanhao,
					connection.topPromptMessage.getResources().getString(R.string.infolist_no_net), R.color.prompt_text_color2, R.drawable.prompt_chahao);
		}
	}
}
