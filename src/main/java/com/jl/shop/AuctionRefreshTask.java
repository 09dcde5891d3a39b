/*
 * Worker that loads the auction item, runs it through ShopApi.getAuctionState for this user, and
 * only then publishes it for message 0.
 */
package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.api.ShopApi;
import app.data.RemoteApi;
import app.data2.AuctionDetail;

/** 载入拍品详情与会员对它的认证、托管状态 */
class AuctionRefreshTask implements Runnable {
	final TheOnlineAuctionPigeonsActivity activity;

	AuctionRefreshTask(TheOnlineAuctionPigeonsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// params is shared with earlier runs, so it is emptied first to keep each request down to
		// the single id pair.
		if (activity.params.size() > 0) {
			activity.params.clear();
		}
		activity.params.add(new BasicNameValuePair("id", activity.auctionId));
		AuctionDetail detail = RemoteApi.loadAuctionDetail(activity.params, activity.auctionId,
				activity.getApplicationContext(), RemoteApi.MODE_NETWORK);
		if (detail != null) {
			// This runs before the detail is stored, so message 0 reads a detail that has already
			// been through getAuctionState.
			ShopApi.getAuctionState(detail, activity.userId);
			activity.auctionDetail = detail;
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
