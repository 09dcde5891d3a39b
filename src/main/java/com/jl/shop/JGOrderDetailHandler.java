/*
 * Main-thread handler for JGOrderDetailActivity, fed by the load, pay and cancel workers.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/**
 * 交鸽订单详情的消息：0 订单已加载，1 付款或取消的结果（成功时重新加载订单），404 网络异常
 */
class JGOrderDetailHandler extends Handler {
	final JGOrderDetailActivity activity;

	JGOrderDetailHandler(JGOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hidden for every message, including codes that fall through to default.
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.renderOrder();
			break;
		case 1:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.extraInfo.message);
			// Code 0 means success. Pay and cancel both report through 1, so either success hides
			// the pay button and reloads the order, which returns as 0 and is rendered.
			if (activity.extraInfo.getCode() == 0) {
				activity.payButton.setVisibility(View.GONE);
				new Thread(activity.loadTask).start();
			}
			break;
		case 404:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请稍后重试");
			break;
		default:
			break;
		}
	}
}
