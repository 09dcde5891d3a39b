/*
 * Handles the shop detail screen's messages on the UI thread, reading shop and collectResult,
 * which worker tasks set before they send.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import com.jl.shop.R;

/** 0: the detail shows; 1: the favourite's answer; 404: the detail could not be loaded. */
class DetailHandler extends Handler {
	final LocalShopDetailActivity activity;

	DetailHandler(LocalShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressLayout.setVisibility(View.GONE);
			activity.fillViews();
			break;
		case 1:
			activity.dismissProgress();
			// Success needs a non-null answer with status 0. It then marks the shop collected and
			// swaps the button's background.
			if (activity.collectResult != null && activity.collectResult.getStatus() == 0) {
				activity.shop.isCollected = true;
				activity.onlineButton.setBackgroundResource(R.drawable.local_collect1);
				ToastUtil.showToast(activity, "收藏成功");
			} else {
				// A null answer means the request failed, so the generic network text replaces a
				// server message.
				ToastUtil.showToast(activity, activity.collectResult != null ? activity.collectResult.getMessage() : "网络异常！");
			}
			break;
		// Any other code, including 404, lands here.
		default:
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity, "网络异常！");
			break;
		}
	}
}
