/*
 * WebViewClient for the contact's HTML content that keeps followed links inside the same WebView.
 */
package com.eldero.android.product.components.independent.numList.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * <p>
 * 【类功能】<br>
 * 实现点击事件webview中进行跳转
 * </p>
 */
class ContactsDetailActivity$3 extends WebViewClient {
	ContactsDetailActivity$3(ContactsDetailActivity contactsDetailActivity) {
		super();
		activity = contactsDetailActivity;
	}

	final ContactsDetailActivity activity;
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads each link in this view and returns true, so the WebView does not hand the URL to
		// another app.
		view.loadUrl(url);
		return true;
	}
}
