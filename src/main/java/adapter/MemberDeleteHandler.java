/*
 * Main-thread receiver for the member delete outcome. It hides the progress dialog first for every
 * message. On message 0 it shows a toast, removes the member at the captured position and
 * refreshes the list, while 404 only shows a toast.
 */
package adapter;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class MemberDeleteHandler extends Handler {
	final MemberDeleteClickListener owner;
	private final int position;

	MemberDeleteHandler(MemberDeleteClickListener memberDeleteClickListener, int position) {
		this.owner = memberDeleteClickListener;
		this.position = position;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.owner.hideProgress();
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(owner.owner.context, "");
			// Removing by position shifts later entries down; deleting index 1 of three turns the
			// old index 2 into index 1.
			owner.owner.members.remove(position);
			owner.owner.notifyDataSetChanged();
			break;
		case 404:
			ToastUtil.showToast(owner.owner.context, "");
			break;
		default:
		}
	}
}
