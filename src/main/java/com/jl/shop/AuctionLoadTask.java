/*
 * Worker that places a bid at currentPrice and passes the reply to the auction handler as message
 * 3, or as 404 when there is no reply.
 */
package com.jl.shop;

import app.api.ShopApi;

/** 以当前出价竞拍 */
class AuctionLoadTask implements Runnable {
	final TheOnlineAuctionPigeonsActivity activity;

	AuctionLoadTask(TheOnlineAuctionPigeonsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String price = String.valueOf(activity.currentPrice);
		// The same price string goes into both price arguments. bidResult is set before the
		// message, so the handler can read it.
		activity.bidResult = ShopApi.saveAuctionBid(activity.auctionId, activity.userId, price, price);
		if (activity.bidResult != null) {
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
