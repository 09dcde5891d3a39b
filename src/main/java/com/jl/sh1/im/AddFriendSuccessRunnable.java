/*
 * Runs on the UI thread after the server accepted the add and the IM contact request went out. It
 * closes the progress dialog and shows a long success toast.
 */
package com.jl.sh1.im;

import android.widget.Toast;

import com.jl.shop.R;

// Referenced classes of package com.jl.sh1.im:
//            AddFriendTask

class AddFriendSuccessRunnable implements Runnable{
	
	final AddFriendTask task;

	AddFriendSuccessRunnable(AddFriendTask addFriendTask) {
		task = addFriendTask;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		String reason = task.activity.getResources().getString(
				R.string.send_successful);
		Toast.makeText(task.activity.getApplicationContext(),
				reason, 1).show();
	}
}
