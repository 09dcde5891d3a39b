/*
 * Main-thread handler for the profile edit screen; it hides the progress dialog before acting on
 * any message. Code 0 fills the profile views from the loaded CircleUser, showing editable parts
 * only on the stored user's own profile. Codes 403 and 8 reload the user info in mode 1, 7 starts
 * the portrait runnable, and 404 shows a network-error toast.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import model.CircleUser;
import image.ImageLoader;
import com.jl.shop.R;
import prefs.EncryptedPreferences;

class UpdataHandler extends Handler {
	final CircleUpdataActivity activity;

	UpdataHandler(CircleUpdataActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		this.activity.dismissProgressDialog();
		switch (msg.what) {
		default:
			break;
		case 0:
			this.activity.progressLayout.setVisibility(View.GONE);
			// A pending registration triggers one more load in mode 1 and clears the flag so this
			// happens once; the current result is still shown below.
			if (this.activity.circleRegistered) {
				this.activity.circleRegistered = false;
				this.activity.loadUserInfo(1);
			}
			this.activity.userInfo = ((CircleUser) msg.obj);
			this.activity.nicknameText
					.setText(this.activity.userInfo.nickName);
			// Own profile: shows the username row and turns the privacy switch on unless hideAddr
			// is 1. This matches HideAddrCheckListener storing 0 for checked.
			if (this.activity.userId.equals(new EncryptedPreferences(
					this.activity.getApplicationContext()).getString("USERID",
					""))) {
				this.activity.usernameLayout.setVisibility(View.VISIBLE);
				this.activity.usernameText
						.setText(this.activity.userInfo.username);
				this.activity.usernameDivider.setVisibility(View.VISIBLE);
				if (this.activity.userInfo.hideAddr != 1)
					this.activity.privacySwitch.setChecked(true);
				else
					this.activity.privacySwitch.setChecked(false);
			} else {
				// On someone else's profile the username row and privacy controls are hidden,
				// along with the compound drawables beside nickname, intro and location.
				this.activity.usernameLayout.setVisibility(View.GONE);
				this.activity.usernameDivider.setVisibility(View.GONE);
				this.activity.nicknameText.setCompoundDrawables(null,
						null, null, null);
				this.activity.introText.setCompoundDrawables(null,
						null, null, null);
				this.activity.locationText.setCompoundDrawables(null,
						null, null, null);
				this.activity.privacyLayout.setVisibility(View.GONE);
				this.activity.privacySwitch.setVisibility(View.GONE);
			}
			this.activity
					.showLevelIcon(Integer
							.parseInt(this.activity.userInfo.level));
			this.activity.scoreText
					.setText(this.activity.userInfo.scores);
			this.activity.locationText.setText(new StringBuilder(
					String.valueOf(this.activity.userInfo.province)).append(" ")
					.append(this.activity.userInfo.city).toString());
			// A positive authFlag shows the auth icon and home divider; further down, any authFlag
			// other than "0" fills homeText and "0" hides the home row.
			if (Integer.parseInt(this.activity.userInfo.authFlag) > 0) {
				this.activity.authIcon.setVisibility(View.VISIBLE);
				this.activity.homeDivider.setVisibility(View.VISIBLE);
			} else {
				this.activity.homeDivider.setVisibility(View.GONE);
				this.activity.authIcon.setVisibility(View.GONE);
			}
			// Blank or whitespace-only about text is replaced by a default placeholder line.
			if (this.activity.userInfo.about.trim().equals(""))
				this.activity.introText.setText("这家伙很懒，什么也没留下");
			else {
				this.activity.introText
						.setText(this.activity.userInfo.about);
			}
			// The image load is skipped once the activity is finishing, because the loader is
			// bound to this activity.
			if (!this.activity.isFinishing()) {
				ImageLoader
						.with(this.activity)
						.load(this.activity.userInfo.avatarUrl
								.trim()).placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120)
						.into(this.activity.authHead);
			}
			if (!this.activity.userInfo.authFlag.equals("0"))
				this.activity.homeText.setText(this.activity.userInfo.nickName);
			else {
				this.activity.homeLayout.setVisibility(View.GONE);
			}
			break;
		// UserInfoLoadTask sends 403 when no user came back; the handler clears the registration
		// flag and loads again in mode 1.
		case 403:
			this.activity.circleRegistered = false;
			this.activity.loadUserInfo(1);
			break;
		case 404:
			ToastUtil.showToast(this.activity.getApplicationContext(),
					"网络异常！");
			break;
		// Code 7 follows a successful portrait upload; code 8 follows a successful portrait submit
		// and reloads the profile.
		case 7:
			new Thread(this.activity.portraitRunnable).start();
			break;
		case 8:
			this.activity.loadUserInfo(1);
		}
	}
}
