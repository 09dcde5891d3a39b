/*
 * Worker for the refund request.
 */
package com.jl.shop;

import app.data.RemoteApi;

/**
 * 提交绿宝退款申请 (requestParams), 答复放在 refundResult, 交给 balanceHandler (2 已答复, 404 请求失败)
 */
class BalanceRefreshTask implements Runnable {

	private final BalanceActivity activity;

	BalanceRefreshTask(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// requestParams is also used by BalanceTitleTask, so the caller must fill it before
		// starting either task.
		activity.refundResult = RemoteApi.requestStatus("http://m.shop.example/androidapk/admin/userTFaction.asp?",
				activity.requestParams);
		// refundResult is written before the message, so a code 2 always arrives with a non-null
		// result.
		activity.balanceHandler.sendEmptyMessage(activity.refundResult != null ? 2 : 404);
	}
}
