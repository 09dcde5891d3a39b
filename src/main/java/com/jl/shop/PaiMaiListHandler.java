/*
 * Main-thread handler for the auction list screen, fed by PaiMaiAuthLoadTask (message 0) and
 * PaiMaiStateLoadTask (message 1). Message 0 sets the auth label from userInfo, message 1 fills
 * the participate and focus counts from reputationInfo, and 404 shows a toast.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class PaiMaiListHandler extends Handler {
	final PaiMaiListActivity activity;

	PaiMaiListHandler(PaiMaiListActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// If either field is empty, R.string.auth is chosen; when both are filled,
			// R.string.noauth is chosen.
			if (activity.userInfo.authName.equals("")
					|| activity.userInfo.authCode.equals("")) {
				activity.authStatusText.setText(R.string.auth);
			} else {
				activity.authStatusText.setText(R.string.noauth);
			}
			break;
		case 1:
			// Code 0 means success; any other code shows reputationInfo.message instead.
			if (activity.reputationInfo.code == 0) {
				// A blank count leaves the label's previous text in place.
				if (!(activity.reputationInfo.participateCount.equals(""))
						&& !(activity.reputationInfo.participateCount.equals(""))) {
					activity.participateCountText
							.setText(activity.reputationInfo.participateCount);
				}
				if (!(activity.reputationInfo.focusCount.equals(""))
						&& !(activity.reputationInfo.focusCount.equals(""))) {
					activity.focusCountText.setText(activity.reputationInfo.focusCount);
				}
			} else {
				ToastUtil.showToast(activity.getApplicationContext(),
						activity.reputationInfo.message);
			}
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		}
	}

}
