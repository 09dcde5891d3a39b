/*
 * Runs when the delete dialog is confirmed. It dismisses the dialog, fills the news adapter's
 * shared params with the news id, the user id and act=del, shows a loading dialog, and starts a
 * DeleteRunnable thread that reports back through the handler.
 */
package app.circle.ui;

import android.content.DialogInterface;
import android.os.Handler;

import org.apache.http.message.BasicNameValuePair;

import model.CircleNews;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final NewsDeleteClickListener owner;
	private final CircleNews news;
	private final String userId;
	private final Handler handler;

	DeleteConfirmListener(NewsDeleteClickListener owner, CircleNews news, String userId, Handler handler) {
		this.owner = owner;
		this.news = news;
		this.userId = userId;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// params belongs to the adapter and is shared, so values from an earlier request are
		// cleared before these three are added.
		if (this.owner.owner.params.size() > 0)
			this.owner.owner.params.clear();
		this.owner.owner.params.add(new BasicNameValuePair("newsid", this.news.newsId));
		this.owner.owner.params.add(new BasicNameValuePair("", userId));
		this.owner.owner.params.add(new BasicNameValuePair("act", "del"));
		this.owner.owner.showLoading("");
		new Thread(new DeleteRunnable(this, handler)).start();
	}
}
