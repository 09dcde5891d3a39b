/*
 * Uploads the reply's image files to the board's post-file endpoint and keeps the returned text in
 * resultText. A non-empty result runs publishTask on this same thread; a null or empty result
 * sends 404.
 */
package com.jl.shop;

import android.os.Bundle;

import app.net.ApiUrls;
import app.net.Uploader;

/** 上传回帖的图片, 成功后发表(publishTask), 否则 handler 得 404. */
class EmojiSendTask implements Runnable {
	final FabiaoActivity activity;

	EmojiSendTask(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bundle b = activity.getIntent().getExtras();
		activity.resultText = Uploader.postForResultText(ApiUrls.forumBaseUrl + "bbs_postfile.asp?PostUserid="
				+ b.getString("posterId") + "&BoardID=" + b.get("bid"), null, activity.imageFiles);
		// resultText has to be set before publishTask runs, because that task appends it to the
		// post body.
		if (activity.resultText != null && !activity.resultText.equals("")) {
			activity.publishTask.run();
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
