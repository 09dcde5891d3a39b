/*
 * Receives a delete outcome on the main thread and hides the loading dialog first. For message 0
 * it removes the post at its bound position when the reply code is 0, then shows the reply's
 * message.
 */
package app.circle.ui;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class NewsDeleteHandler extends Handler {
	final NewsListAdapter owner;
	private final int position;

	NewsDeleteHandler(NewsListAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void handleMessage(Message message) {
		this.owner.hideLoading();
		switch (message.what) {
			case 0:
				if (this.owner.response.getCode() == 0) {
					this.owner.items.remove(this.position);
					this.owner.notifyDataSetChanged();
				}
				ToastUtil.showToast(this.owner.activity, this.owner.response.getMessage());
				break;
			// DeleteRunnable sends 404 when the request returned no reply.
			case 404:
				ToastUtil.showToast(this.owner.activity, "");
				break;
		}
	}
}
