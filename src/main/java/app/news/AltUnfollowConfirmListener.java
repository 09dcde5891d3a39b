/*
 * Dialog button listener that hands the user and item ids from a long press to a background
 * unfollow request.
 */
package app.news;

import android.content.DialogInterface;

class AltUnfollowConfirmListener implements DialogInterface.OnClickListener {
	final AltUnfollowItemLongClickListener parent;
	private final String userid, itemId;
	
	AltUnfollowConfirmListener(final AltUnfollowItemLongClickListener parent, final String userid, final String itemId) {
		this.parent = parent;
		this.userid = userid;
		this.itemId = itemId;
	}
	
	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		// Runs on a new thread because the runnable fetches a URL.
		new Thread(new AltUnfollowRunnable(this, userid, itemId)).start();
	}
}
