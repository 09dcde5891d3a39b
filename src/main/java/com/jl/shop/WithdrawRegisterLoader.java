/*
 * Registers a new withdrawal account. It refills params with the user id, act=TFreg, actty=2, a
 * signature and the form values the activity holds, then posts them to the same action endpoint
 * the edit loader uses.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;

class WithdrawRegisterLoader implements Runnable {
	final WithdrawActivity activity;

	WithdrawRegisterLoader(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.params.size() > 0) {
			activity.params.clear();
		}
		// Unlike the edit and delete loaders, no value from the launching intent is sent here.
		activity.params
				.add(new BasicNameValuePair("", activity.userId));
		activity.params.add(new BasicNameValuePair("act", "TFreg"));
		activity.params.add(new BasicNameValuePair("actty", "2"));
		activity.params.add(new BasicNameValuePair("", SignUtil
				.sign(activity.userId + "")));
		activity.params
				.add(new BasicNameValuePair("mtel", activity.phone));
		activity.params.add(new BasicNameValuePair("movtel",
				activity.cellPhone));
		activity.params.add(new BasicNameValuePair("tktype",
				activity.selectedType));
		activity.params.add(new BasicNameValuePair("bank_name",
				activity.selectedBankId));
		activity.params
				.add(new BasicNameValuePair("mbank", activity.bankName));
		activity.params.add(new BasicNameValuePair("maccounts",
				activity.cardNo));
		activity.params
				.add(new BasicNameValuePair("mother", activity.remark));

		activity.requestResult = RemoteApi
				.requestStatus(
						"http://m.shop.example/androidapk/admin/pgw_JTuserTFaction_v1.asp?",
						activity.params);
		// Posts 2 rather than 3, so the reply is shown in a dialog whose button can open the
		// withdrawal list.
		if (activity.requestResult != null)
			activity.handler.sendEmptyMessage(2);
		else
			activity.handler.sendEmptyMessage(404);
	}
}
