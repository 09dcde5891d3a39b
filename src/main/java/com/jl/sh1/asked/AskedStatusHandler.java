/*
 * Turns the fetched message counts into badge flags on the UI thread. Each static count on
 * AskedActivity is set to 1 or 0 for its group, and the mine badge image is shown when any count
 * is positive.
 */
package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AskedStatusHandler extends Handler {
	final AskedActivity activity;

	AskedStatusHandler(final AskedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			if (activity.askInfo.pendingAsks > 0 || activity.askInfo.pendingAnswers > 0
					|| activity.askInfo.unreadAsks > 0 || activity.askInfo.unreadAnswers > 0
					|| activity.askInfo.unreadMessages > 0) {
				// Pending or unread asks set askTotalCount, pending or unread answers set
				// askDayCount, and unread messages set askPageCount; each holds only 1 or 0, not a
				// total.
				if (activity.askInfo.pendingAsks > 0 || activity.askInfo.unreadAsks > 0) {
					AskedActivity.askTotalCount = 1;
				} else {
					AskedActivity.askTotalCount = 0;
				}

				if (activity.askInfo.pendingAnswers > 0 || activity.askInfo.unreadAnswers > 0) {
					AskedActivity.askDayCount = 1;
				} else {
					AskedActivity.askDayCount = 0;
				}

				if (activity.askInfo.unreadMessages > 0) {
					AskedActivity.askPageCount = 1;
				} else {
					AskedActivity.askPageCount = 0;
				}
				activity.mineHaveImage.setVisibility(View.VISIBLE);
			} else {
				activity.mineHaveImage.setVisibility(View.GONE);
				AskedActivity.askTotalCount = 0;
				AskedActivity.askDayCount = 0;
				AskedActivity.askPageCount = 0;
			}
			break;
		// A failed fetch hides the badge but leaves the static flags at their previous values.
		case 404:
			activity.mineHaveImage.setVisibility(View.GONE);
			break;
		}
	}
}
