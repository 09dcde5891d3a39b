package com.jl.shop;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the payment pages inside the payment screen's web view. */
class PayWebViewClient extends WebViewClient {
	final CftActivity activity;

	PayWebViewClient(CftActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
