package com.app.circle;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/** 关注结果: code 0 为已关注, 其他为已取消 */
class CircleMineResultHandler extends Handler {
	final CircleMineActivity activity;

	CircleMineResultHandler(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideProgress();
		if (msg.what == 404) {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			return;
		}
		activity.attentionButton.setText(activity.friendResult.getCode() == 0 ? "已关注" : "+ 关注");
		activity.userInfo.followState = activity.friendResult.getCode() == 0 ? 1 : 0;
	}
}
