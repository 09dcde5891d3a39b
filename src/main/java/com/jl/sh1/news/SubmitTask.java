/*
 * Runs off the main thread: it fetches the pay result from params and then signals handler.
 */
package com.jl.sh1.news;

import app.data.RemoteApi;

/**
 * 支付成功后提交赞赏：把 params 发往 paymoney_zs，结果交给 handler（1 有结果，404 网络异常）
 */
class SubmitTask implements Runnable {
	final GiveActivity activity;

	SubmitTask(GiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// payResult is written before the message is sent, so the handler never reads it unset.
		activity.payResult = RemoteApi.getPayMoneyZsResult(activity.params);
		if (activity.payResult != null) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
