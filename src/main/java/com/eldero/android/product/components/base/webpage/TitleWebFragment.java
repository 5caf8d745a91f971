package com.eldero.android.product.components.base.webpage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.R;

/**
 * A web page (argument "hudongurl") under a title bar (argument "title"). Links open in the page;
 * back goes back in the page's history, then closes the screen. As a tab inside a column the
 * page has no bar of its own.
 */
public class TitleWebFragment extends Fragment implements View.OnClickListener {

	protected WebView webView;
	protected TextView titleText;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.web_fragment, container, false);
		rootView.findViewById(R.id.top_rl).setVisibility(getId() == R.id.main_fram ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.top_arrow_back_img).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.top_back_rl).setOnClickListener(this);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		titleText.setText(getArguments().getString("title"));
		webView = (WebView) rootView.findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getArguments().getString("hudongurl"));
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			getActivity().finish();
		}
	}
}
