/*
 * Sends the delete request off the main thread and stores the reply on the news adapter. It then
 * tells the handler the outcome: 0 when a reply came back, 404 when none did.
 */
package app.circle.ui;

import android.os.Handler;

import app.data.RemoteApi;

class DeleteRunnable implements Runnable {
	final DeleteConfirmListener owner;
	private final Handler handler;

	DeleteRunnable(DeleteConfirmListener owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		// response is written before any message is sent, because the handler reads it as soon as
		// the message arrives.
		this.owner.owner.owner.response = RemoteApi.submit(
				"http://news.circle.example/gyq/circle/circle_editnews.asp?", this.owner.owner.owner.params);
		if (this.owner.owner.owner.response != null) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(404);
		}
	}
}
