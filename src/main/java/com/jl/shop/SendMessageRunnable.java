package com.jl.shop;

import app.api.ShopApi;

/** Sends the mail off the UI thread; the handler gets 0 with the answer, or 404 when none came. */
class SendMessageRunnable implements Runnable {
	private final SendMessageActivity activity;
	private final String userId, title, recipients, content;

	SendMessageRunnable(SendMessageActivity activity, String userId, String title, String recipients, String content) {
		this.activity = activity;
		this.userId = userId;
		this.title = title;
		this.recipients = recipients;
		this.content = content;
	}

	@Override
	public void run() {
		activity.sendResult = ShopApi.sendMail(userId, recipients, title, content);
		if (activity.sendResult != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
