/*
 * Worker that runs a search for the given type and keyword. It posts the results to
 * activity.messageHandler under the message code given by the caller, or sends 404 when the call
 * returns null.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import model.SubjectItem;

import java.util.List;

class PgSearchLoadTask implements Runnable {
	private final int type;
	private final String keyword;
	private final int what;
	final PgSearchActivity activity;

	PgSearchLoadTask(PgSearchActivity ac, int type, String key, int wh) {
		super();
		activity = ac;
		this.type = type;
		this.keyword = key;
		this.what = wh;
	}

	@Override
	public void run() {
		List<SubjectItem> dataList = null;
		// searchType picks the backend call. Values 2 and 1 use loadSubjectList with the flag ""
		// or "1", and any other value goes to searchPaiGe with searchType passed as text.
		if (activity.searchType == 2) {
			dataList = ShopApi.loadSubjectList(type,
					keyword, "", activity, 1);
		} else if (activity.searchType == 1) {
			dataList = ShopApi.loadSubjectList(type,
					keyword, "1", activity, 1);
		} else {
			dataList = ShopApi.searchPaiGe(type, keyword, activity.searchType+"");
		}
		// Only a null list counts as failure; an empty list is still delivered.
		if (dataList != null) {
			Message obtainMessage = activity.messageHandler
					.obtainMessage();
			obtainMessage.what = what;
			obtainMessage.obj = dataList;
			activity.messageHandler
					.sendMessage(obtainMessage);
		} else {
			activity.messageHandler
					.sendEmptyMessage(404);
		}
	}
}
