/*
 * Runs on the UI thread when the server answered the add-friend request with a non-zero code. It
 * closes the progress dialog and shows the server's message in a long toast.
 */
package com.jl.sh1.im;

import android.widget.Toast;

// Referenced classes of package com.jl.sh1.im:
//            AddFriendTask

class AddFriendFailRunnable implements Runnable {

	final AddFriendTask task;

	AddFriendFailRunnable(AddFriendTask addFriendTask) {
		task = addFriendTask;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		String reason = task.activity.result.getMessage();
		Toast.makeText(
				task.activity
						.getApplicationContext(),
				reason, 1)
				.show();
	}
}
