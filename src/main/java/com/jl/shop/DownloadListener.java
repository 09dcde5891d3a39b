package com.jl.shop;

import android.content.Intent;
import android.net.Uri;

/** A file link in the page is handed to the browser. */
class DownloadListener implements android.webkit.DownloadListener {
	final DetailActivity2 activity;

	DownloadListener(DetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
