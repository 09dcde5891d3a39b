/*
 * Background job that sends the new nickname through the user profile manager and reports the
 * outcome on the UI thread.
 */
package com.jl.sh1.im;

// Referenced classes of package com.jl.sh1.im:
//            UserProfileActivity

class UpdateNickTask implements Runnable {

	final UserProfileActivity activity;
	private final String nick;

	UpdateNickTask(UserProfileActivity userProfileActivity, String newNick) {
		activity = userProfileActivity;
		nick = newNick;
	}

	@Override
	public void run() {
		boolean updated = ImManager.getInstance().getUserProfileManager().updateNickname(nick);
		// Once the activity is finishing, no toast or view update is posted.
		if (!activity.isFinishing())
			if (!updated) {
				activity.runOnUiThread(new NickUpdateFailRunnable(this));
			} else {
				activity.runOnUiThread(new NickUpdateSuccessRunnable(this, nick));
			}
	}
}
