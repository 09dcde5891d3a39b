/*
 * Background lookup of a user by the name typed on AddContactActivity. It writes the server's
 * response into activity.result, then signals the handler, which reads that field on the UI
 * thread.
 */
package com.jl.sh1.im;

import app.data.RemoteApi;

import org.apache.http.message.BasicNameValuePair;

// Referenced classes of package com.jl.sh1.im:
//            AddContactActivity

class SearchContactTask implements Runnable {

	final AddContactActivity activity;

	SearchContactTask(AddContactActivity addContactActivity) {
		activity = addContactActivity;
	}

	@Override
	public void run() {
		if (activity.params.size() > 0) {
			activity.params.clear();
		}

		activity.params.add(new BasicNameValuePair("us_name", activity.searchName));
		activity.result = RemoteApi.getUserInfo("http://m.birdclub.example/androidapk/admin/friend/user_seach.asp?",
				activity.params);
		// Posting after result is set lets the handler see the new value. A 0 means some response
		// arrived, whatever its code.
		if (activity.result != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
