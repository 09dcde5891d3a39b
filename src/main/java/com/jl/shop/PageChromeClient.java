/*
 * Hides the detail screen's loading layout once the web view reports full progress; lower progress
 * values leave it shown.
 */
package com.jl.shop;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The loading bar goes once the page has loaded. */
class PageChromeClient extends WebChromeClient {
	final DetailActivity2 activity;

	PageChromeClient(DetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress runs from 0 to 100, so only completion matches.
		if (newProgress == 100) {
			activity.progressLayout.setVisibility(View.GONE);
		}
	}
}
