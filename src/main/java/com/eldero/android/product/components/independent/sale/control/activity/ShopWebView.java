/*
 * Shows a goods' picture-and-text detail in a WebView. initView reads the "tuwenurl" extra and
 * loads that page, or renders the "content" extra as UTF-8 HTML when the url is the empty string.
 * The back area finishes the activity.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 商品图文详情: the goods' page at tuwenurl, or its description (content) when it has no page.
 */
@ContentView(R.layout.sale_webview)
public class ShopWebView extends BaseActivity {
	@ViewInject(R.id.top_title_txt)
	private TextView titleText;
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backImg;
	@ViewInject(R.id.sale_web)
	private WebView webView;

	@Override
	public void initView() {
		titleText.setText(R.string.sale_tuwen);
		backImg.setVisibility(View.VISIBLE);
		String url = getIntent().getStringExtra("tuwenurl");
		// Only an exactly empty url picks the HTML path; the null base URL leaves the content
		// without a page address of its own.
		if ("".equals(url)) {
			webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
		} else {
			webView.loadUrl(url);
		}
	}

	@OnClick(R.id.top_back_rl)
	private void back(View view) {
		finish();
	}
}
