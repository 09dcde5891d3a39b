/*
 * Main-thread reactions for the search screen: 0 shows the saved searches, 5 warns that the
 * keyword is empty, and other values are ignored.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import app.api.ToastUtil;
import com.jl.shop.R;

/** 0: the saved searches show in the history list; 5: the keyword was left empty. */
class SearchHandler extends Handler {
	final GeyeSearchActivity activity;

	SearchHandler(GeyeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The adapter wraps historyItems itself, so that list must be filled before message 0
			// is sent.
			activity.historyAdapter = new ArrayAdapter<String>(activity, R.layout.history_item, activity.historyItems);
			activity.historyList.setAdapter(activity.historyAdapter);
			break;
		case 5:
			ToastUtil.showToast(activity, "请输入搜索内容！");
			break;
		default:
			break;
		}
	}
}
