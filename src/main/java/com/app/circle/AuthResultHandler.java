/*
 * Handles the auth task's reply on the handler's thread. It always re-enables the button and hides
 * progress first; on 0 it closes the activity when the code is 0 and toasts the server message,
 * and on 404 it toasts a network error.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.UiUtils;

class AuthResultHandler extends Handler {
	final CircleAuthActivity activity;

	AuthResultHandler(CircleAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.authButton.setClickable(true);
		activity.authProgressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			if (activity.authData != null && activity.authData.getCode() == 0) {
				activity.finish();
			}
			UiUtils.showToast(activity.getApplicationContext(), activity.authData.getMessage());
			break;

		case 404:
			UiUtils.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
