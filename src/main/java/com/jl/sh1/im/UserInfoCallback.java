/*
 * IM SDK callback that receives a user's profile for UserProfileActivity. It saves the profile as
 * a contact through ImManager, then shows the nickname and avatar. onError does nothing, so the
 * views keep their text.
 */
package com.jl.sh1.im;

import android.text.TextUtils;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.jl.shop.R;

import com.bumptech.glide.Glide;

// Referenced classes of package com.jl.sh1.im:
//            UserProfileActivity

class UserInfoCallback implements EMValueCallBack {

	final UserProfileActivity activity;

	UserInfoCallback(UserProfileActivity userProfileActivity) {
		activity = userProfileActivity;
	}

	@Override
	public void onSuccess(Object value) {
		showUserInfo((EaseUser) value);
	}

	@Override
	public void onError(int error, String errorMsg) {
	}

	public void showUserInfo(EaseUser user) {
		if (user != null) {
			// Saved even when the activity is finishing; only the view updates are skipped.
			ImManager.getInstance().saveContact(user);
			if (!activity.isFinishing()) {
				activity.nicknameView.setText(user.getNick());
				// With no avatar url, the bundled default image is loaded instead.
				if (!TextUtils.isEmpty(user.getAvatar())) {
					Glide.with(activity).load(user.getAvatar())
							.placeholder(R.drawable.tx120)
							.into(activity.avatarView);
				} else {
					Glide.with(activity)
							.load(Integer.valueOf(R.drawable.tx120))
							.into(activity.avatarView);
				}
			}
		}
	}
}
