/*
 * Runs on the UI thread after an avatar upload and closes the progress dialog. A non-null url
 * counts as success and null as failure, and each shows its matching short toast.
 */
package com.jl.sh1.im;

import android.widget.Toast;

import com.jl.shop.R;

// Referenced classes of package com.jl.sh1.im:
//            UpdatePhotoTask

class UpdatePhotoResultRunnable implements Runnable {

	final UpdatePhotoTask task;
	private final String url;

	UpdatePhotoResultRunnable(UpdatePhotoTask updatePhotoTask, String avatarUrl) {
		task = updatePhotoTask;
		url = avatarUrl;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		// The url is only tested here; it is neither shown nor stored.
		if (url != null) {
			Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatephoto_success), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatephoto_fail), Toast.LENGTH_SHORT).show();
		}
	}
}
