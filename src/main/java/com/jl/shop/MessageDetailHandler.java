/*
 * Main-thread handler for MessageDetailActivity that hides the progress view on every message.
 * Message 0 binds the loaded message and sets up the top-right buttons. Message 1 follows a
 * successful delete by closing the activity, and 404 follows a failed load or delete with a toast.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import prefs.EncryptedPreferences;

@SuppressLint("HandlerLeak")
class MessageDetailHandler extends Handler {
	private final MessageDetailActivity activity;

	MessageDetailHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progress.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.detailTitle.setText(activity.messageTitle);
			activity.author.setText(activity.message.sender + "  "+ activity.message.time);

			activity.content.setText(activity.message.content);

			// The second button stays visible only when flag is not 2, the sender id is non-empty
			// and the sender differs from the stored value. Otherwise it is hidden and made
			// unclickable.
			if (activity.flag != 2
					&& !activity.message.senderId.equals("")
					&& !activity.message.sender.equals("" + new EncryptedPreferences(
							activity.getApplicationContext()).getString("", ""))) {
				activity.topRight.setBackgroundResource(R.drawable.znx_s);
				activity.topRight1.setBackgroundResource(R.drawable.znx_h);
			} else {
				activity.topRight.setBackgroundResource(R.drawable.znx_s);
				activity.topRight1.setClickable(false);
				activity.topRight1.setVisibility(View.GONE);
			}
			break;
		case 404:
			activity.dismissDeleteProgress();
			ToastUtil.showToast(activity.getApplicationContext(),
					"");
			break;
		case 1:
			activity.dismissDeleteProgress();
			activity.finish();
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		default:
			break;
		}
	}
}
