/*
 * Fetches the current user's feedback entries with ShopApi.getFeedbacks and hands them to the
 * activity's feedbackHandler. A non-null list goes as message 0 with the list in obj; a null
 * result goes as empty message 1.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import model.Feedback;
import prefs.EncryptedPreferences;

import java.util.List;

class FeedBackLoadRunnable implements Runnable {
	final MyFeedBackActivity activity;

	FeedBackLoadRunnable(MyFeedBackActivity myFeedBackActivity) {
		activity = myFeedBackActivity;
	}

	@Override
	public void run() {
		// The user id comes from EncryptedPreferences under USERID, and an empty id is used when
		// none is stored.
		List<Feedback> currentList = ShopApi.getFeedbacks(new EncryptedPreferences(
				activity.getApplicationContext()).getString("USERID",
				""));
		if (currentList != null) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = currentList;
			activity.feedbackHandler.sendMessage(msg);
		} else {
			activity.feedbackHandler.sendEmptyMessage(1);
		}
	}
}
