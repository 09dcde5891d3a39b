/*
 * Main-thread handler for the real-name screen. It hides progress for every message and then acts
 * on the code.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * 实名认证：信息加载与提交的结果
 */
class CertHandler extends Handler {

	final CertificationActivity activity;

	CertHandler(CertificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// Code 0 shows the loaded name and time from certInfo.
			activity.certNameText.setText(activity.certInfo.realName);
			activity.certTimeText.setText(activity.certInfo.certTime);
			break;
		case 1:
			// Code 1 carries the submit reply in msg.obj. The screen closes only when that reply's
			// code is "0".
			ApiResult result = (ApiResult) msg.obj;
			ToastUtil.showToast(activity.getApplicationContext(), result.message);
			if ("0".equals(result.code)) {
				activity.finish();
			}
			break;
		case 2:
			// Code 2 asks the user to enter a name.
			ToastUtil.showToast(activity.getApplicationContext(), "请输入真实姓名");
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
			break;
		}
	}
}
