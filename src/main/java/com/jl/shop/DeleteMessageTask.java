/*
 * Background job that sends the delete request for MessageDetailActivity's current message and
 * reports to its handler: 1 when the request returns a result, 404 when it returns null.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

class DeleteMessageTask implements Runnable{
	private final MessageDetailActivity activity;
	DeleteMessageTask(MessageDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		// The signature is computed over pendingId, which ConfirmDeleteListener sets before
		// starting this task.
		String key = SignUtil.sign(activity.pendingId + "");
		StringBuilder sb = new StringBuilder();
		sb.append("http://m.shop-site.example/androidapk/admin/znx/znx_del.asp?id=").append(activity.messageId)
				.append("").append(activity.pendingId).append("").append(key);
		if (ShopApi.fetchResult(sb.toString()) != null) {
			this.activity.handler.sendEmptyMessage(1);
		} else {
			this.activity.handler.sendEmptyMessage(404);
		}
	}
}
