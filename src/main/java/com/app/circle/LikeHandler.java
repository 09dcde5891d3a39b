/*
 * Main-thread handler for the video screen that opens the share dialog, applies the like answer
 * held in activity.apiResult to the post and the button, or shows a network error toast.
 */
package com.app.circle;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.jl.shop.R;

import app.api.ToastUtil;

/** 0 the share text came (share dialog), 1 the like answer (code 0 liked, else unliked), 404 no answer. */
class LikeHandler extends Handler {
	final VideoOpenActivity2 activity;

	LikeHandler(VideoOpenActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showShareDialog();
			break;
		case 1:
			if (activity.apiResult.getCode() == 0) {
				activity.post.isLiked = "1";
			} else {
				activity.post.isLiked = "0";
			}
			// The server's count replaces the local count in both the activity and the post, so
			// neither keeps a locally adjusted number.
			activity.likeCount = activity.apiResult.getCount();
			activity.post.likeCount = activity.likeCount;
			// The icon follows the flag just set: dspdz4 when isLiked is "1", dsp_like otherwise.
			Drawable drawable = activity.getResources().getDrawable(
					activity.post.isLiked.equals("1") ? R.drawable.dspdz4 : R.drawable.dsp_like);
			activity.likeButton.setImageDrawable(drawable);
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
