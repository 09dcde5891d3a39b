/*
 * Main-thread handler for the order detail screen. Worker runnables store their results on the
 * activity and post a code, and this class shows them.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * 订单详情: 0 订单已取到 (显示), 2 订单操作已答复, 3 付款已答复 (答复后重新取订单), 404 请求失败
 */
class OrderDetailHandler extends Handler {

	private final EshopOrderDetailActivity activity;

	OrderDetailHandler(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading layout is hidden for every message, including unknown codes.
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.fillOrder();
			break;
		case 2:
		case 3:
			activity.dismissProgress();
			// Code 2 reads actionResult and code 3 reads payResult, so each runnable must set its
			// field before posting.
			ApiResult result = msg.what == 2 ? activity.actionResult : activity.payResult;
			ToastUtil.showToast(activity.getApplicationContext(), result.getMessage());
			// A zero code starts refreshRunnable to fetch the order again, and that fetch comes
			// back here as 0 or 404.
			if (result.getCode() == 0) {
				new Thread(activity.refreshRunnable).start();
			}
			break;
		case 404:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请稍后重试");
			break;
		default:
			break;
		}
	}
}
