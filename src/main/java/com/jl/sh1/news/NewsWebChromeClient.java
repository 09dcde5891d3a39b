/*
 * Only forwards progress changes to WebChromeClient, so it behaves as the default client.
 */
package com.jl.sh1.news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {
    final NewsDetailActivity activity;

    NewsWebChromeClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
