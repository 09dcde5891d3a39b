/*
 * Posts the activity's upload parameters and files and keeps the returned source URL in tempText.
 * A non-empty result signals 7, which makes UpdataHandler start the portrait runnable; an empty
 * result or any exception signals 404.
 */
package com.app.circle;

import app.net.Uploader;

class PortraitUploadTask implements Runnable {
	final CircleUpdataActivity activity;

	PortraitUploadTask(CircleUpdataActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			this.activity.tempText = Uploader
					.postForSourceUrl(
							"http://pic6.sample-host.example/application/jlupload_utx_app.asp?",
							this.activity.uploadParams,
							this.activity.uploadFiles);
			if (!this.activity.tempText.equals(""))
				this.activity.uiHandler.sendEmptyMessage(7);
			else
				this.activity.uiHandler
						.sendEmptyMessage(404);
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.uiHandler.sendEmptyMessage(404);
		}
	}
}
