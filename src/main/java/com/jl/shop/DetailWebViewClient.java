package com.jl.shop;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Links in the article open in the same web view. */
class DetailWebViewClient extends WebViewClient {
	final DetailActivity activity;

	DetailWebViewClient(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
