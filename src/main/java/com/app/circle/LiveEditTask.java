/*
 * Sends the activity's prepared detail parameters to the post-edit endpoint and tells the edit
 * handler 2 when a result came back, or 404 when it is null.
 */
package com.app.circle;

import app.data.RemoteApi;

class LiveEditTask implements Runnable {
	final LiveActivity activity;

	LiveEditTask(LiveActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.editResult = RemoteApi.requestStatus("http://news.sample-host.example/gyq/circle/circle_editnews.asp?", this.activity.detailParams);
		if (this.activity.editResult != null)
			this.activity.editHandler.sendEmptyMessage(2);
		else
			this.activity.editHandler.sendEmptyMessage(404);
	}
}
