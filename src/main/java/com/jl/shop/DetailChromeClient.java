/*
 * Progress goes on to the default WebChromeClient handling first. The activity's progressLayout is
 * hidden only when progress reaches 100, the fully loaded value.
 */
package com.jl.shop;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The loading bar goes once the article has loaded. */
class DetailChromeClient extends WebChromeClient {
	final DetailActivity activity;

	DetailChromeClient(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			activity.progressLayout.setVisibility(View.GONE);
		}
	}
}
