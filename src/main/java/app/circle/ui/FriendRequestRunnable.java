/*
 * Sends one follow request off the main thread. It reads the user id from encrypted preferences,
 * builds act=0, the user id and the row's friend id in the adapter's shared params, and fetches
 * the reply. A non-null reply goes back to the main thread through the row's handler; a null reply
 * leaves the row unchanged.
 */
package app.circle.ui;

import android.os.Handler;

import org.apache.http.message.BasicNameValuePair;

import model.ApiResult;
import prefs.EncryptedPreferences;
import app.data.RemoteApi;

class FriendRequestRunnable implements Runnable {
	final FriendClickListener owner;
	private final int position;
	private final Handler handler;

	FriendRequestRunnable(FriendClickListener owner, int position, Handler handler) {
		this.owner = owner;
		this.position = position;
		this.handler = handler;
	}

	@Override
	public void run() {
		EncryptedPreferences ep = new EncryptedPreferences(this.owner.owner.context);
		this.owner.owner.userId = ep.getString("USERID", "");
		final ApiResult result;
		// Locking params stops two rows' threads from clearing or adding to the shared list while
		// the other is building or sending its request.
		synchronized (this.owner.owner.params) {
		if (this.owner.owner.params.size() > 0)
			this.owner.owner.params.clear();
		this.owner.owner.params.add(new BasicNameValuePair("act",
				String.valueOf(0)));
		this.owner.owner.params.add(new BasicNameValuePair("",
				this.owner.owner.userId));
		String friendId = "";
		if (this.owner.owner.mode == 0 || this.owner.owner.mode == 3) {
			friendId = this.owner.owner.items.get(this.position).userId;
		} else {
			friendId = this.owner.owner.items.get(this.position).userId;
		}
		this.owner.owner.params.add(new BasicNameValuePair("friendid",
				friendId));
		result = RemoteApi.fetch(
				"http://news.circle.example/gyq/circle/circle_friend.asp?", this.owner.owner.params);
		}
		// response is set on the main thread in the step that handles it, so another row's answer
		// can't overwrite it in between.
		if (result != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					owner.owner.response = result;
					// handleMessage is called directly with a message whose what is 1, the value
					// FriendHandler treats as a finished request.
					handler.handleMessage(handler.obtainMessage(1));
				}
			});
		}
	}
}
