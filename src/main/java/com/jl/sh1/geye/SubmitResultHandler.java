package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/** 0: the edited shop arrived, the form fills; 1: the shop was sent (on success the notice opens); 404: no shop. */
class SubmitResultHandler extends Handler {
	final Local_NewShopActivity activity;

	SubmitResultHandler(Local_NewShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.fillForm();
			break;
		case 1:
			activity.dismissProgress();
			if (activity.submitResult == null) {
				ToastUtil.showToast(activity, "网络异常！");
			} else if (activity.submitResult.getCode() == 0) {
				ToastUtil.showToast(activity, activity.submitResult.getMessage());
				activity.showNotifyDialog();
			} else {
				ToastUtil.showToast(activity, activity.submitResult.getMessage());
			}
			break;
		default:
			ToastUtil.showToast(activity, "网络异常！");
			break;
		}
	}
}
