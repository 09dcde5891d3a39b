/*
 * Loads an existing withdrawal record for display into withdrawInfo. params get the user id,
 * act=show, a value from the launching intent's extras and a signature.
 */
package com.jl.shop;

import android.content.Intent;
import android.os.Bundle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;

class WithdrawDetailLoader implements Runnable {
	final WithdrawActivity activity;

	WithdrawDetailLoader(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Clearing first matters because params is the single list that every withdraw loader
		// refills.
		if (activity.params.size() > 0) {
			activity.params.clear();
		}
		activity.params
				.add(new BasicNameValuePair("", activity.userId));
		activity.params.add(new BasicNameValuePair("act", "show"));
		Intent intent = activity.getIntent();
		// The extras bundle must be present, as getString is called on it without a check.
		Bundle bundle = intent.getExtras();
		activity.params.add(new BasicNameValuePair("", bundle
				.getString("")));
		activity.params.add(new BasicNameValuePair("", SignUtil
				.sign(activity.userId + "")));
		activity.withdrawInfo = RemoteApi
				.getWithdrawDetail(activity.params);

		// Message 1 fills the form from withdrawInfo, and 404 closes the screen.
		if (activity.withdrawInfo != null) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
