/*
 * Posted to the UI thread when taking a user off the IM blacklist threw. It closes the dialog it
 * was given and shows a short failure toast.
 */
package com.jl.sh1.im;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.jl.shop.R;

// Referenced classes of package com.jl.sh1.im:
//            RemoveBlacklistTask

class RemoveBlacklistFailRunnable implements Runnable {

	final RemoveBlacklistTask task;
	/**
	 * The progress dialog opened for this one removal, passed on from the task.
	 */
	private final ProgressDialog dialog;

	RemoveBlacklistFailRunnable(RemoveBlacklistTask removeBlacklistTask,
			ProgressDialog progressDialog) {
		task = removeBlacklistTask;
		dialog = progressDialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(),
				R.string.Removed_from_the_failure, 0).show();
	}
}
