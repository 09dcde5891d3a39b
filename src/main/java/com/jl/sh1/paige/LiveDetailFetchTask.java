/*
 * Loads one page of live auction detail through RemoteApi and reports the outcome to the detail
 * screen's stepHandler. All state it uses is static on LiveDetailActivity. It rebuilds the shared
 * params list with the auction id and stores the reply in detail. It then posts 0 when a reply
 * exists or 404 when none does.
 */
package com.jl.sh1.paige;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/*
 * 请求直播详情
 */
class LiveDetailFetchTask implements Runnable {
	private final int page;

	LiveDetailFetchTask(int page) {
		this.page = page;
	}

	@Override
	public void run() {
		// When no detail screen instance exists, nothing is requested and no message is posted.
		if (LiveDetailActivity.instance != null) {
			if (LiveDetailActivity.params.size() > 0) {
				LiveDetailActivity.params.clear();
			}
			LiveDetailActivity.params.add(new BasicNameValuePair("id",
					LiveDetailActivity.auctionId));
			LiveDetailActivity.detail = RemoteApi.loadLiveAuctionDetail(
					LiveDetailActivity.params, LiveDetailActivity.auctionId,
					LiveDetailActivity.instance, page);
			if (LiveDetailActivity.detail != null) {
				LiveDetailActivity.stepHandler.sendEmptyMessage(0);
			} else {
				LiveDetailActivity.stepHandler.sendEmptyMessage(404);
			}
		}
	}

}
