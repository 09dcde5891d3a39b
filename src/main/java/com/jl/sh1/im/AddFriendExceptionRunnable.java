/*
 * Posted to the UI thread by AddFriendTask when the add-friend request throws. It closes the
 * progress dialog and shows the failure text followed by the exception's message.
 */
package com.jl.sh1.im;

import android.widget.Toast;

import com.jl.shop.R;

// Referenced classes of package com.jl.sh1.im:
//            AddFriendTask

class AddFriendExceptionRunnable implements Runnable {

	final AddFriendTask task;
	private final Exception error;

	AddFriendExceptionRunnable(AddFriendTask addFriendTask, Exception exception) {
		task = addFriendTask;
		error = exception;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		String reason = task.activity.getResources().getString(
				R.string.Request_add_buddy_failure);
		// A duration of 1 is Toast.LENGTH_LONG.
		Toast.makeText(
				task.activity.getApplicationContext(),
				(new StringBuilder(String.valueOf(reason)))
						.append(error.getMessage()).toString(), 1).show();
	}
}
