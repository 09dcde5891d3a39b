/*
 * Posted to the UI thread by UpdateNickTask when the profile manager reports that the nickname
 * update failed. It shows a short failure toast and closes the progress dialog.
 */
package com.jl.sh1.im;

import android.widget.Toast;

import com.jl.shop.R;

// Referenced classes of package com.jl.sh1.im:
//            UpdateNickTask

class NickUpdateFailRunnable implements Runnable {

	final UpdateNickTask task;

	NickUpdateFailRunnable(UpdateNickTask updateNickTask) {
		task = updateNickTask;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatenick_fail), Toast.LENGTH_SHORT).show();
		task.activity.progressDialog.dismiss();
	}
}
