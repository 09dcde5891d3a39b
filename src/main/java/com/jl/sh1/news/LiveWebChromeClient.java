/*
 * Web chrome client tied to a LiveActivity whose progress callback only defers to the default
 * WebChromeClient behavior, adding nothing.
 */
package com.jl.sh1.news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LiveWebChromeClient extends WebChromeClient {
    final LiveActivity activity;

    LiveWebChromeClient(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
