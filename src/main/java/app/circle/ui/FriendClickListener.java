/*
 * Handles a tap on a row's follow button: without a login it opens the login screen. Otherwise it
 * runs FriendRequestRunnable on a new thread, passing that row's position and handler.
 */
package app.circle.ui;

import android.os.Handler;
import android.view.View;

import app.data.CommonUtils;

class FriendClickListener implements View.OnClickListener {
	final FriendListAdapter owner;
	private final int position;
	private final Handler handler;

	FriendClickListener(FriendListAdapter owner, int position, Handler handler) {
		this.owner = owner;
		this.position = position;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		if (!CommonUtils.isLoggedIn(this.owner.context)) {
			CommonUtils.openLogin(this.owner.context);
		} else {
			new Thread(new FriendRequestRunnable(this, position, handler)).start();
		}
	}
}
