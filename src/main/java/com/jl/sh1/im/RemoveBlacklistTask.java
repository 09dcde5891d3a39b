/*
 * Background job that asks the IM SDK to take one user off the blacklist. It then posts a success
 * or failure runnable to BlacklistActivity's UI thread and passes along the same progress dialog,
 * so either one can close it.
 */
package com.jl.sh1.im;

import android.app.ProgressDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

// Referenced classes of package com.jl.sh1.im:
//            BlacklistActivity

class RemoveBlacklistTask implements Runnable {

	final BlacklistActivity activity;
	private final String username;
	private final ProgressDialog dialog;

	RemoveBlacklistTask(BlacklistActivity blacklistActivity, String blockedUsername,
			ProgressDialog progressDialog) {
		activity = blacklistActivity;
		username = blockedUsername;
		dialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			EMClient.getInstance().contactManager()
					.removeUserFromBlackList(username);
			// The adapter row goes only after the SDK call returned without throwing.
			activity.runOnUiThread(new RemoveBlacklistSuccessRunnable(this,
					dialog, username));
		} catch (HyphenateException he) {
			he.printStackTrace();
			activity.runOnUiThread(new RemoveBlacklistFailRunnable(this, dialog));
		}
	}
}
