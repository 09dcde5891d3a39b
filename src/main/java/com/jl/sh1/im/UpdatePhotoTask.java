/*
 * Background job that uploads the avatar image bytes through the user profile manager. It posts
 * the returned url to UpdatePhotoResultRunnable, which treats null as failure.
 */
package com.jl.sh1.im;

// Referenced classes of package com.jl.sh1.im:
//            UserProfileActivity

class UpdatePhotoTask implements Runnable {

	final UserProfileActivity activity;
	private final byte photo[];

	UpdatePhotoTask(UserProfileActivity userProfileActivity, byte photoData[]) {
		activity = userProfileActivity;
		photo = photoData;
	}

	@Override
	public void run() {
		String avatarUrl = ImManager.getInstance().getUserProfileManager().uploadAvatar(photo);
		activity.runOnUiThread(new UpdatePhotoResultRunnable(this, avatarUrl));
	}
}
