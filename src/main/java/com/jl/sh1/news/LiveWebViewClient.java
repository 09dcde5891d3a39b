package com.jl.sh1.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages of the live web view inside it.
 */
class LiveWebViewClient extends WebViewClient {
    final LiveActivity activity;

    LiveWebViewClient(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
