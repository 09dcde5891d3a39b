package com.app.circle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class UpdateResultHandler extends Handler {
	final UpdateActivity activity;

	UpdateResultHandler(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 404) {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			return;
		}
		ToastUtil.showToast(activity.getApplicationContext(), activity.result.getMessage());
		if (activity.result.getCode() == 0) {
			Intent data = new Intent();
			data.putExtra("content", (String) msg.obj);
			activity.setResult(activity.flag, data);
			activity.finish();
		}
	}
}
