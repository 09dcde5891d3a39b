/*
 * Loads withdrawal account data for a new entry. It refills the activity's params with the user
 * id, act=addshow and a signature of the user id, then stores RemoteApi.getWithdrawAccount's
 * result in withdrawInfo.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;

class WithdrawAddLoader implements Runnable {
	final WithdrawActivity activity;

	WithdrawAddLoader(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// params is one list shared by every withdraw loader, so pairs from an earlier request are
		// dropped first.
		if (activity.params.size() > 0) {
			activity.params.clear();
		}
		activity.params
				.add(new BasicNameValuePair("", activity.userId));
		activity.params.add(new BasicNameValuePair("act", "addshow"));
		activity.params.add(new BasicNameValuePair("", SignUtil
				.sign(activity.userId + "")));
		activity.withdrawInfo = RemoteApi
				.getWithdrawAccount(activity.params);

		// A non-null result posts 1 so the handler fills the form, and null posts 404.
		if (activity.withdrawInfo != null) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
