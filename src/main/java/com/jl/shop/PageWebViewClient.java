package com.jl.shop;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web links stay in the page; an app link (scheme other than http) opens the screen its host
 * names with its id parameter.
 */
class PageWebViewClient extends WebViewClient {
	final DetailActivity2 activity;

	PageWebViewClient(DetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
			view.loadUrl(url);
		} else if (uri.getHost() != null) {
			String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
			activity.openTargetPage(uri.getHost(), id == null ? "" : id);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.setVisibility(View.GONE);
	}
}
