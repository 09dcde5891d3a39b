/*
 * Opens VideoOpenActivity2 for the shown post. It passes the first URL as the video address along
 * with the post id and media type, and sets the new-task flag on the intent.
 */
package com.app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class VideoOpenListener implements View.OnClickListener {
	final CircleDetailActivity activity;
	private final String[] urls;

	VideoOpenListener(CircleDetailActivity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, VideoOpenActivity2.class);
		Bundle bundle = new Bundle();
		// Only the first URL is read, so the array must hold at least one entry or this line
		// throws.
		bundle.putString("video_url", urls[0]);
		bundle.putString("newsid", activity.news.newsId);
		bundle.putInt("media_tp", activity.news.mediaType);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
