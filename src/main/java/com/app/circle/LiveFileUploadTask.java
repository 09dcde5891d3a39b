/*
 * Uploads the one image at the activity's imagePath under the form field "file", keeps the
 * response in uploadResult, and signals the edit handler with 0 on a non-null result or 404
 * otherwise.
 */
package com.app.circle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.net.Uploader;

class LiveFileUploadTask implements Runnable {
	final LiveActivity activity;

	LiveFileUploadTask(LiveActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Map<String, File> files = new HashMap<String, File>();
		files.put("file", new File(this.activity.imagePath));
		try {
			this.activity.uploadResult = Uploader.uploadFiles(files, "http://pic5.sample-host.example/news/upfile_circle_live.asp");
		} catch (Exception e) {
			// Any upload exception is treated like an empty response, so the handler still
			// receives 404.
			this.activity.uploadResult = null;
			e.printStackTrace();
		}
		if (activity.uploadResult != null) {
			this.activity.editHandler.sendEmptyMessage(0);
		} else {
			this.activity.editHandler.sendEmptyMessage(404);
		}
	}
}
