/*
 * Uploads the activity's prepared parameters and files on a worker thread and stores the returned
 * source URL in iconUrl. The handler gets what 2 for a non-empty URL, and 404 for an empty one or
 * any exception.
 */
package com.jl.sh1.asked;

import app.net.Uploader;

class AskMineUploadTask implements Runnable {
	final AskMineActivity activity;

	AskMineUploadTask(final AskMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.iconUrl = Uploader.postForSourceUrl(
					"http://pic6.service.example/application/jlupload_utx_app.asp?",
					activity.uploadParams, activity.uploadFiles);
			if (!activity.iconUrl.equals("")) {
				activity.handler.sendEmptyMessage(2);
			} else {
				activity.handler.sendEmptyMessage(404);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.handler.sendEmptyMessage(404);
		}
	}
}
