/*
 * Updates the expert settings screen on the UI thread after background work, hiding the loading
 * view first for every message. Code 0 fills the email, price and HTML introduction from the
 * loaded expert. Code 1 shows the save result's message, and 403 and 404 show fixed error toasts.
 */
package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import app.api.ToastUtil;

class AskSettingHandler extends Handler {
	final AskSettingActivity activity;

	AskSettingHandler(final AskSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingView.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.emailView.setText(activity.expert.email);
			activity.priceView.setText(activity.expert.price + "");
			activity.introView
					.setText(Html.fromHtml(activity.expert.introduction));
			break;
		case 1:
			// Only codes 1 and 403 call hideProgress; code 0 and 404 leave the progress view as it
			// is.
			activity.hideProgress();
			ToastUtil.showCenter(activity.getApplicationContext(),
					activity.result.getMessage());
			break;
		case 403:
			activity.hideProgress();
			ToastUtil.showCenter(activity.getApplicationContext(),
					"\u670d\u52a1\u5668\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01");
			break;
		case 404:
			ToastUtil.showCenter(activity.getApplicationContext(),
					"\u7f51\u7edc\u5f02\u5e38\uff01");
			break;
		}

	}
}
