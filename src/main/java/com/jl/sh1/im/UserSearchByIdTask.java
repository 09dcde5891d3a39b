/*
 * Background lookup of a user by id for ImManager's ContactSearchTask. It refills the manager's
 * shared params list and stores the response in manager.result. It then signals the manager's
 * handler.
 */
package com.jl.sh1.im;

import app.data.RemoteApi;

import org.apache.http.message.BasicNameValuePair;

// Referenced classes of package com.jl.sh1.im:
//            ImManager

class UserSearchByIdTask implements Runnable {

	final ImManager.ContactSearchTask task;
	private final String userId;

	UserSearchByIdTask(ImManager.ContactSearchTask searchTask, String searchUserId) {
		task = searchTask;
		userId = searchUserId;
	}

	@Override
	public void run() {
		if (task.manager.params.size() > 0)
			task.manager.params.clear();
		// The list is cleared just above, so us_id is the only parameter sent.
		task.manager.params.add(new BasicNameValuePair("us_id", userId));
		task.manager.result = RemoteApi.getUserInfo(
				"http://m.birdclub.example/androidapk/admin/friend/user_searchbyid.asp?",
				task.manager.params);
		// A 0 means a response arrived, whatever its code, and 404 means none did.
		if (task.manager.result != null)
			task.manager.handler.sendEmptyMessage(0);
		else
			task.manager.handler.sendEmptyMessage(404);
	}
}
