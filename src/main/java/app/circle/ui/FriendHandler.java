/*
 * Applies a follow request's reply to one row on the main thread. A reply code of 0 sets the row's
 * follow state to 1; any other code sets it to 0, and in mode 0 also drops the row from the list.
 */
package app.circle.ui;

import android.os.Handler;
import android.os.Message;

import model.CircleUser;

class FriendHandler extends Handler {
	final FriendListAdapter owner;
	// the row's own item, as a removal in between moves the positions
	private final CircleUser item;

	FriendHandler(FriendListAdapter owner, int position) {
		super();
		this.owner = owner;
		this.item = owner.items.get(position);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				if (this.owner.response.getCode() == 0) {
					// Mode 3 tracks fanFollowState; every other mode tracks followState.
					if (this.owner.mode == 3) {
						this.item.fanFollowState = 1;
					} else {
						this.item.followState = 1;
					}
				} else {
					if (this.owner.mode == 3) {
						this.item.fanFollowState = 0;
					} else {
						this.item.followState = 0;
					}
					if (this.owner.mode == 0)
						this.owner.items.remove(this.item);
				}
				break;
			default:
				break;
		}
		// Runs after every message, so the list redraws even when what is not 1.
		this.owner.notifyDataSetChanged();
	}
}
