/*
 * Background job that posts the shared requestParams to one of two endpoints: the first when
 * refundState is 1, the second otherwise. It stores the reply in refundResult and signals the
 * handler with 1, or with 404 when the reply is null.
 */
package com.jl.sh1.fragment;

import app.data.RemoteApi;

class RechargeRequestTask implements Runnable {
	final RechargeFragment fragment;

	RechargeRequestTask(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.refundState == 1) {
			fragment.refundResult = RemoteApi
					.post(
							"http://m.shop.example/androidapk/admin/userTFaction.asp?",
							fragment.requestParams);
		} else {
			fragment.refundResult = RemoteApi
					.post(
							"http://m.shop.example/androidapk/admin/userTFvipaction.asp?",
							fragment.requestParams);
		}

		if (fragment.refundResult != null) {
			fragment.handler.sendEmptyMessage(1);
		} else {
			fragment.handler.sendEmptyMessage(404);
		}
	}
}
