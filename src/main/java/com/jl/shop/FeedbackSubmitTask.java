/*
 * Posts the text-only feedback form from a worker thread to the activity's feedback URL. A result
 * sends 0 to the handler; a null result sends 404 for the network-error toast.
 */
package com.jl.shop;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.api.ShopApi;
import app.net.ApiUrls;

/**
 * 提交反馈（不带图片）：给网站的反馈，或带 gpid 时给公棚的反馈
 */
class FeedbackSubmitTask implements Runnable {

	final FeedBackActivity activity;

	FeedbackSubmitTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.submitResult = ShopApi.postResult(activity.feedbackUrl(), activity.feedbackParams());
		activity.handler.sendEmptyMessage(activity.submitResult != null ? 0 : 404);
	}
}
