/*
 * WebView with a thin horizontal progress bar pinned to its top. It installs its own
 * WebChromeClient to drive the bar. A client set by a caller is only stored, and receives the
 * progress and title callbacks forwarded to it.
 */
package com.jl.sh1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView
 */
public class ProgressWebView extends WebView {
	private final ProgressBar progressBar;
	private WebChromeClient chromeClient;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// AbsoluteLayout parameters: full width, 6 px tall, at x 0 and y 0.
		addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
		// super is called directly because this class overrides setWebChromeClient to only store
		// the client.
		super.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar hides at 100 and shows again on the next page's first progress report
				// below 100.
				progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
				if (chromeClient != null) chromeClient.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (chromeClient != null) chromeClient.onReceivedTitle(view, title);
			}
		});
	}

	/** 页面自己的 WebChromeClient 仍收到进度和标题 */
	@Override
	public void setWebChromeClient(WebChromeClient client) {
		// Only progress and title are forwarded; the stored client's other callbacks are never
		// called.
		chromeClient = client;
	}
}
