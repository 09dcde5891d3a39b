/*
 * Background job that records a friendship on the remote server and, if that works, sends the IM
 * contact request. It reuses AddContactActivity's shared params list and result field. It needs
 * contactName and searchName from an earlier successful search, and it hands every UI change back
 * through runOnUiThread or the handler.
 */
package com.jl.sh1.im;

import com.hyphenate.chat.EMClient;
import com.jl.shop.R;

import app.data.RemoteApi;

import org.apache.http.message.BasicNameValuePair;

// Referenced classes of package com.jl.sh1.im:
//            AddContactActivity

class AddFriendTask implements Runnable {

	final AddContactActivity activity;

	AddFriendTask(AddContactActivity addContactActivity) {
		activity = addContactActivity;
	}

	@Override
	public void run() {
		try {
			// Cleared first because the same list also carried the earlier search query.
			if (activity.params.size() > 0)
				activity.params.clear();
			activity.params.add(new BasicNameValuePair("user_uid", activity.userId));
			activity.params.add(new BasicNameValuePair("user_uname", activity.userName));
			activity.params.add(new BasicNameValuePair("friend_uid", activity.contactName));
			activity.params.add(new BasicNameValuePair("friend_uname", activity.searchName));
			activity.result = RemoteApi.requestStatus(
					"http://m.birdclub.example/androidapk/admin/friend/user_add_friend.asp?", activity.params);
			if (activity.result == null) {
				activity.progressDialog.dismiss();
				// With no response, the 404 message makes the handler show its not-found alert.
				activity.handler.sendEmptyMessage(404);
			} else {
				String reason = activity.getResources().getString(
						R.string.Add_a_friend);
				// The IM contact request is sent only when the server accepted the add (code 0).
				if (activity.result.getCode() == 0) {
					EMClient.getInstance().contactManager()
							.addContact(activity.contactName, reason);
					activity.runOnUiThread(new AddFriendSuccessRunnable(this));
				} else {
					activity.runOnUiThread(new AddFriendFailRunnable(this));
				}
			}
		} catch (Exception exception) {
			// Any failure here, including one from the IM call, ends in the error toast.
			activity.runOnUiThread(new AddFriendExceptionRunnable(this,
					exception));
		}
	}
}
