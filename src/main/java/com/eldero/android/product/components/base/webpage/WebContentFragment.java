package com.eldero.android.product.components.base.webpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * An interaction's web page (argument "hudongurl", which carries the client's token); it comes
 * with no title, so the bar shows the page's own.
 */
public class WebContentFragment extends TitleWebFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				titleText.setText(title);
			}
		});
		return rootView;
	}
}
