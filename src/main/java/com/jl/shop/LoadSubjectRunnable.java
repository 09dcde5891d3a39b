/*
 * Fetches a page of subjects for the activity's query id and type off the main thread and posts it
 * to SubjectHandler, or sends 404 when the result is null.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import model.SubjectItem;

import java.util.List;

/** Loads a page of subject items on a background thread. */
class LoadSubjectRunnable implements Runnable {
	final ZtSubjectActivity activity;
	private final int type;

	LoadSubjectRunnable(ZtSubjectActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		// Load-more advances page before fetching, so page 2 becomes 3; a refresh reuses whatever
		// page already holds.
		if (type == 1) {
			activity.page++;
		}
		List<SubjectItem> datas =
				ShopApi.loadPaiGeById(activity.queryId, activity.queryType,
						activity.page);
		if (datas != null) {
			Message msg = activity.handler.obtainMessage();
			msg.what = type;
			msg.obj = datas;
			activity.handler.sendMessage(msg);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
