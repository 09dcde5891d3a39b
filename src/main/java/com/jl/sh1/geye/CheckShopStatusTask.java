/*
 * Checks on a worker thread whether the shop owner has user info, posting message 2 if so and
 * message 3 otherwise.
 */
package com.jl.sh1.geye;

import app.data.RemoteApi;

class CheckShopStatusTask implements Runnable{
	private  final ShopActivity shopActivity;
	CheckShopStatusTask(ShopActivity shopActivity){
		this.shopActivity=shopActivity;
	}
	@Override
	public void run() {
		if (RemoteApi.hasUserInfo(shopActivity.shopUserId)) {
			shopActivity.handler.sendEmptyMessage(2);
		} else {
			shopActivity.handler.sendEmptyMessage(3);
		}
	}
}
