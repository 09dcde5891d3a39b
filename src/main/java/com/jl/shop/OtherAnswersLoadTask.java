/*
 * Worker that loads one page of answers into activity.pageInfo and passes its data list to the
 * handler under the message code given by the caller. The handler treats 0 as a refresh and 1 as
 * an append.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;

class OtherAnswersLoadTask implements Runnable {
	private final int page;
	private final int what;
	final OtherAnsweresActivity activity;

	OtherAnswersLoadTask(OtherAnsweresActivity ac, int pc, int wh) {
		super();
		activity = ac;
		page = pc;
		what = wh;
	}

	@Override
	public void run() {
		activity.pageInfo = ShopApi.getZhanTingList(activity.pageNo,
				activity.forumType, activity.forumId, "1",
				activity.getApplicationContext(), page);
		// Null page info sends 404; page info without a data list sends 403, which clears the
		// list.
		if (activity.pageInfo != null) {
			if (activity.pageInfo.dataList != null) {
				Message message = activity.handler.obtainMessage();
				message.what = what;
				message.obj = activity.pageInfo.dataList;
				activity.handler.sendMessage(message);
			} else {
				activity.handler.sendEmptyMessage(403);
			}
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
