/*
 * Main-thread side of the online auction screen. Worker tasks store their results on the activity
 * and then send a code here. Code 0 fills the price fields and the bid list from auctionDetail and
 * sets the next bid. Codes 1 and 2 move that bid up or down by one increment. Codes 3 and 4 show
 * the bid or hosting reply, and 404 clears progress and reports a network error.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import model.ApiResult;

/** 在线拍鸽：拍品详情、加减价与出价、托管结果 */
class AuctionHandler extends Handler {
	final TheOnlineAuctionPigeonsActivity activity;

	AuctionHandler(TheOnlineAuctionPigeonsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressLayout.setVisibility(View.GONE);
			activity.txtPrice.setText(activity.auctionDetail.price);
			activity.txtStartPrice.setText(activity.auctionDetail.startPrice);
			activity.txtIncrement.setText(activity.auctionDetail.increment);
			activity.txtBidder.setText(activity.auctionDetail.bidCount);
			activity.txtDeadline.setText(activity.auctionDetail.endTime);
			activity.nowTime.setText(activity.auctionDetail.statusText);
			// The list is cleared and then refilled, so the adapter shows only the latest load.
			activity.auctionItems.clear();
			if (activity.auctionDetail.bids != null) {
				activity.auctionItems.addAll(activity.auctionDetail.bids);
			}
			activity.auctionAdapter.notifyDataSetChanged();
			// 无人出价时从起拍价出价，否则在当前价上加一个幅度
			if (activity.auctionItems.isEmpty()) {
				// For example, with no bids and a start price of 100 the bid is 100; with a price
				// of 300 and an increment of 20 it is 320. These fields must be plain integer
				// strings, because Integer.parseInt throws otherwise.
				activity.currentPrice = Integer.parseInt(activity.auctionDetail.startPrice);
			} else {
				activity.currentPrice = Integer.parseInt(activity.auctionDetail.price)
						+ Integer.parseInt(activity.auctionDetail.increment);
			}
			activity.buyView.setText("出价 ￥" + activity.currentPrice);
			if ("0".equals(activity.auctionDetail.hostingState)) {
				activity.hostingView.setText("委托出价");
			} else {
				activity.hostingView.setText("我的托管");
			}
			break;
		case 1:
			activity.currentPrice += Integer.parseInt(activity.auctionDetail.increment);
			activity.buyView.setText("出价 ￥" + activity.currentPrice);
			break;
		case 2:
			activity.currentPrice -= Integer.parseInt(activity.auctionDetail.increment);
			activity.buyView.setText("出价 ￥" + activity.currentPrice);
			break;
		case 3:
			showResult(activity.bidResult);
			break;
		case 4:
			showResult(activity.hostingResult);
			break;
		case 404:
			activity.dismissProgress();
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}

	/** 出价或托管的结果：成功后重新载入拍品 */
	private void showResult(ApiResult result) {
		activity.dismissProgress();
		ToastUtil.showToast(activity.getApplicationContext(), result.message);
		if ("0".equals(result.code)) {
			// A successful reply reloads the item on a new thread. That load ends in message 0,
			// which recomputes currentPrice.
			new Thread(activity.refreshTask).start();
		}
	}
}
