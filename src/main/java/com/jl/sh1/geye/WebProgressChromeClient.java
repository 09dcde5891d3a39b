/*
 * Chrome client for WebActivity whose progress callback only passes the new progress value to the
 * base WebChromeClient.
 */
package com.jl.sh1.geye;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressChromeClient extends WebChromeClient {
	private  final WebActivity webActivity;
	WebProgressChromeClient(WebActivity myActivity){
		this.webActivity=myActivity;
	}
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
