/*
 * Shows the unread count from LoadMessagesTask on MessageActivity's badge and sets the static
 * MainActivity.pendingRefresh. A count of "0" hides the badge and sets the flag false; any other
 * count shows the badge with that count and sets it true.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class MessagesHandler extends Handler{
	private final MessageActivity activity;
	MessagesHandler(MessageActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// A failed load sets the badge text to 0 without changing its visibility or the refresh
		// flag.
		case 404:
			this.activity.inNumText.setText("0");
			break;
		case 0:
			if (this.activity.messageList.count.equals("0")) {
				MainActivity.pendingRefresh = false;
				this.activity.inNumText.setVisibility(View.GONE);
			} else {
				MainActivity.pendingRefresh = true;
				this.activity.inNumText.setVisibility(View.VISIBLE);
				this.activity.inNumText
						.setBackgroundResource(R.drawable.inbox);
				this.activity.inNumText.setText(this.activity.messageList.count);
			}
			break;
		default:
			break;
		}
	}
}
