/*
 * Fetches the live list for the activity's auction id and hands it to the activity's handler.
 * Message 0 carries the list in obj; message 1 signals that no list came back.
 */
package com.jl.sh1.paige;

import android.os.Message;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.SubjectItem;

/*
 * 加载直播列表
 */
class LiveListLoadTask implements Runnable {
	final LiveListActivity activity;

	LiveListLoadTask(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<SubjectItem> result;
		// Holding the params lock across clear, add and the request keeps other code that locks
		// the same list from changing it while it is being sent.
		synchronized (activity.params) {
			if (activity.params.size() > 0) {
				activity.params.clear();
			}
			activity.params
					.add(new BasicNameValuePair("id", activity.auctionId));
			result = RemoteApi.getPgwLive(activity.params);
		}
		if (result != null) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = result;
			activity.handler.sendMessage(msg);
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
