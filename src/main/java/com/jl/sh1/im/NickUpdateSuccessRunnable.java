/*
 * Posted to the UI thread by UpdateNickTask once the nickname update succeeded. It closes the
 * progress dialog, shows a short toast and writes the new nickname into the profile view.
 */
package com.jl.sh1.im;

import android.widget.Toast;

import com.jl.shop.R;

// Referenced classes of package com.jl.sh1.im:
//            UpdateNickTask

class NickUpdateSuccessRunnable implements Runnable {

	final UpdateNickTask task;
	private final String nick;

	NickUpdateSuccessRunnable(UpdateNickTask updateNickTask, String nickname) {
		task = updateNickTask;
		nick = nickname;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatenick_success), Toast.LENGTH_SHORT).show();
		task.activity.nicknameView.setText(nick);
	}
}
