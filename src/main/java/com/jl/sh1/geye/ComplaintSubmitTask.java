/*
 * Posts a coupon action for the current user through RemoteApi.useCoupon on a worker thread and
 * stores the reply in ShopActivity.actionResult for the handler.
 */
package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.shop.model.Coupon;

class ComplaintSubmitTask implements Runnable{
	private final Coupon item;
	final ComplaintSubmitClickListener clickListener;
	private final String userName;
	ComplaintSubmitTask(ComplaintSubmitClickListener clickListener,Coupon item,String userName){
		this.clickListener=clickListener;
		this.item=item;
		this.userName=userName;
	}
	@Override
	public void run() {
		// The params list belongs to ShopActivity and its other tasks refill it too, so it is
		// emptied before these pairs are added.
		if (clickListener.shopActivity.params.size() > 0)
			clickListener.shopActivity.params.clear();
		clickListener.shopActivity.params.add(new BasicNameValuePair("act", "a"));
		clickListener.shopActivity.params.add(new BasicNameValuePair("id", item.id));
		clickListener.shopActivity.params.add(new BasicNameValuePair("us_id", clickListener.shopActivity.userId));
		clickListener.shopActivity.params.add(new BasicNameValuePair("uname", userName));
		clickListener.shopActivity.params.add(new BasicNameValuePair("add_flag", "1"));
		clickListener.shopActivity.actionResult = RemoteApi.useCoupon(clickListener.shopActivity.params);
		// Message 4 makes the handler hide the progress dialog and toast the reply's message; a
		// null reply is treated as a network failure and sends 404.
		if (clickListener.shopActivity.actionResult != null) {
			clickListener.shopActivity.handler.sendEmptyMessage(4);
		} else {
			clickListener.shopActivity.handler.sendEmptyMessage(404);
		}
	}
}
