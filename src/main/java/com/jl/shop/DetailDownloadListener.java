package com.jl.shop;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A file link in the article is handed to the browser. */
class DetailDownloadListener implements DownloadListener {
	final DetailActivity activity;

	DetailDownloadListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
