/*
 * Fetches one page of the rank list for the chosen category on a worker thread and posts it to
 * RankActivity.handler, with what set to the load mode. Page counting, the shared params list and
 * the request all run under the activity's monitor, so overlapping loads cannot interleave their
 * parameters.
 */
package com.app.circle;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class RankLoadRunnable implements Runnable{
	final RankActivity activity;
	// 0:刷新 1:加载更多
	private final int mode;
	
	RankLoadRunnable(final RankActivity act, int loadMode){
		activity=act;
		mode=loadMode;
	}
	
	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = mode;
		synchronized (activity) {
			if(mode == 1){
				activity.pageCount ++;
			}else{
				// A refresh restarts at page 1, while a load-more advances one page, e.g. from 2
				// to 3.
				activity.pageCount = 1;
			}
			if (activity.params.size() > 0) {
				activity.params.clear();
			}
			activity.params.add(new BasicNameValuePair("tp", activity.currentPage+""));
			activity.params.add(new BasicNameValuePair("cpage", activity.pageCount+""));
			msg.obj = RemoteApi.getCircleRank(activity.params);
		}
		activity.handler.sendMessage(msg);
	}
	
}
