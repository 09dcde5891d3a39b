/*
 * Posted to the UI thread after the IM SDK took a user off the blacklist. It closes the progress
 * dialog and drops that username from the activity's list adapter.
 */
package com.jl.sh1.im;

import android.app.ProgressDialog;

// Referenced classes of package com.jl.sh1.im:
//            RemoveBlacklistTask

class RemoveBlacklistSuccessRunnable implements Runnable {

	final RemoveBlacklistTask task;
	private final ProgressDialog dialog;
	private final String username;

	RemoveBlacklistSuccessRunnable(RemoveBlacklistTask removeBlacklistTask,
			ProgressDialog progressDialog, String removedUsername) {
		task = removeBlacklistTask;
		dialog = progressDialog;
		username = removedUsername;
	}

	@Override
	public void run() {
		dialog.dismiss();
		task.activity.adapter.remove(username);
	}
}
