package com.jl.sh1.geye;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the pages the web screen opens inside its web view. */
class WebViewClientImpl extends WebViewClient {
	final WebActivity activity;

	WebViewClientImpl(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
