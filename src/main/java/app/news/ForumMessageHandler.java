/*
 * Handles profile messages for ForumFragment. Code 0 saves the forum id, binds the profile and
 * starts the unread-count thread; 1 shows the badge when unreadCount is positive; 404 shows a
 * network error.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.shop.MainActivity;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

class ForumMessageHandler extends Handler {
	final ForumFragment owner;
	ForumMessageHandler(final ForumFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			final EncryptedPreferences prefs = new EncryptedPreferences(owner.getActivity());
			prefs.newEditor().putString("FORUMID", owner.userInfo.forumId).commit();
			owner.bindUserInfo();
			
			new Thread(owner.unreadRunnable).start();
			break;
		case 1:
			if(Integer.parseInt(owner.unreadCount) > 0)
				owner.otherBadge.setVisibility(View.VISIBLE);
			else {
				// A count of zero or less also clears MainActivity.initialized.
				MainActivity.initialized = false;
				owner.otherBadge.setVisibility(View.GONE);
			}
			break;
		case 404:
			ToastUtil.showToast(owner.getActivity(), "网络异常！");
			break;
		}
	}
}
