/*
 * Worker that submits a hosted bid and passes the reply on as message 4, or as 404 when there is
 * no reply.
 */
package com.jl.shop;

import app.api.ShopApi;

/** 委托出价（托管）：从当前出价起，最高到会员填写的价格 */
class AuctionPendingTask implements Runnable {
	final TheOnlineAuctionPigeonsActivity activity;

	AuctionPendingTask(TheOnlineAuctionPigeonsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// pendingPrice is the member's ceiling and currentPrice is the starting bid.
		activity.hostingResult = ShopApi.saveAuctionBid(activity.auctionId, activity.userId,
				activity.pendingPrice, String.valueOf(activity.currentPrice));
		if (activity.hostingResult != null) {
			activity.handler.sendEmptyMessage(4);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
