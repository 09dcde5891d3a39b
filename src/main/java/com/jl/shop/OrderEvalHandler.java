/*
 * Reacts on the handler's thread to the outcome of submitting an order evaluation in
 * OrderEvalActivity. Message 0 reads activity.evalResult, and message 404 shows a network-error
 * toast.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class OrderEvalHandler extends Handler {
	final OrderEvalActivity activity;

	OrderEvalHandler(OrderEvalActivity orderEvalActivity) {
		activity = orderEvalActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Code "0" counts as success: this screen closes, along with any order detail screen
			// still held in the static current or instance fields, then a success toast shows; any
			// other code shows the server's message.
			if (activity.evalResult.code.equals("0")) {
				activity.finish();
				if (AuctionOrderDetailActivity.current != null) {
					AuctionOrderDetailActivity.current.finish();
				}
				if (EshopOrderDetailActivity.instance != null) {
					EshopOrderDetailActivity.instance
							.finish();
				}
				ToastUtil.showToast(activity.getApplicationContext(),
						"评价成功");
			} else {
				ToastUtil.showToast(
						activity.getApplicationContext(),
						activity.evalResult.message);
			}
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		default:
			break;
		}
	}
}
