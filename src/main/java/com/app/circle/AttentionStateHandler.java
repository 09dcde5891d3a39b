/*
 * Restyles the activity's attention text on message 1, using the result code that the background
 * follow request left in resultData; other message codes are ignored.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

import com.jl.shop.R;

class AttentionStateHandler extends Handler {
	final CircleDetailActivity activity;

	AttentionStateHandler(CircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Code 0 shows the followed label in grey on the second shape. Any other code restores
			// the green follow label on the first shape.
			if (activity.resultData.getCode() == 0) {
				activity.attentionText.setText("已关注");
				activity.attentionText.setTextColor(activity.getResources()
						.getColor(R.color.grey1));
				activity.attentionText.setBackgroundDrawable(activity
						.getResources().getDrawable(
								R.drawable.circle_atten_shape2));
			} else {
				activity.attentionText.setText(" + 关注");
				activity.attentionText.setTextColor(activity.getResources()
						.getColor(R.color.circle_green));
				activity.attentionText.setBackgroundDrawable(activity
						.getResources()
						.getDrawable(R.drawable.circle_atten_shape));
			}
			break;
		}
	}
}
