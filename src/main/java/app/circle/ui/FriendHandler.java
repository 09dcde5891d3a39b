package app.circle.ui;

import android.os.Handler;
import android.os.Message;

class FriendHandler extends Handler {
	final FriendListAdapter owner;
	private final int position;

	FriendHandler(FriendListAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				if (this.owner.response.getCode() == 0) {
					if (this.owner.mode == 3) {
						this.owner.items.get(this.position).fanFollowState = 1;
					} else {
						this.owner.items.get(this.position).followState = 1;
					}
				} else {
					if (this.owner.mode == 3) {
						this.owner.items.get(this.position).fanFollowState = 0;
					} else {
						this.owner.items.get(this.position).followState = 0;
					}
					if (this.owner.mode == 0)
						this.owner.items.remove(this.position);
				}
				break;
			default:
				break;
		}
		this.owner.notifyDataSetChanged();
	}
}
