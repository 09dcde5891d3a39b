/*
 * Worker for the member refund request.
 */
package com.jl.shop;

import app.data.RemoteApi;

/**
 * 提交会员绿宝退款申请 (requestParams), 答复放在 vipRefundResult, 交给 balanceHandler (1 已答复, 404 请求失败)
 */
class BalanceTitleTask implements Runnable {

	private final BalanceActivity activity;

	BalanceTitleTask(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This uses the same requestParams as BalanceRefreshTask, so the caller fills it first.
		activity.vipRefundResult = RemoteApi.requestStatus("http://m.shop.example/androidapk/admin/userTFvipaction.asp?",
				activity.requestParams);
		// vipRefundResult is set before the message, so code 1 always carries a result.
		activity.balanceHandler.sendEmptyMessage(activity.vipRefundResult != null ? 1 : 404);
	}
}
