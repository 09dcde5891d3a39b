/*
 * Loads the bank list into bankList and posts 0, which builds the spinner and starts the next
 * loader; a null list posts 404.
 */
package com.jl.shop;

import app.data.RemoteApi;

class WithdrawInfoLoader implements Runnable {
	final WithdrawActivity activity;

	WithdrawInfoLoader(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bankList = RemoteApi.getBankList();
		if (activity.bankList != null)
			activity.handler.sendEmptyMessage(0);
		else
			activity.handler.sendEmptyMessage(404);
	}
}
