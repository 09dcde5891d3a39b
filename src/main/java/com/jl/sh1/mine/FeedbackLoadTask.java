/*
 * Loads the signed-in user's feedback for activity.gpid on a background thread and posts the list
 * to the activity's handler.
 */
package com.jl.sh1.mine;

import android.os.Message;

import java.util.List;

import app.api.ShopApi;
import model.Feedback;
import prefs.EncryptedPreferences;

/**
 * 加载我给此公棚的反馈
 */
class FeedbackLoadTask implements Runnable {

	final GPFeedBackActivity activity;

	FeedbackLoadTask(GPFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The user id is "" when none is saved.
		List<Feedback> list = ShopApi.getGpFeedbacks(
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", ""), activity.gpid);
		// A null list goes out as what 404 with a null obj.
		Message msg = activity.handler.obtainMessage(list != null ? 0 : 404, list);
		activity.handler.sendMessage(msg);
	}
}
