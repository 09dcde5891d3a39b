/*
 * Loads a shop's categories of the given type on a worker thread into
 * ShopClassifyActivity.classifies. It then posts 0 to show them, or 404 when none come back.
 */
package com.jl.sh1.geye;

import app.data.RemoteApi;

class LoadClassifyTask implements Runnable{
	private  final ShopClassifyActivity shopClassifyActivity;
	private final int classifyType;
	LoadClassifyTask(ShopClassifyActivity myActivity,int classifyType){
		this.shopClassifyActivity=myActivity;
		this.classifyType=classifyType;
	}
	@Override
	public void run() {
		// Any old list is emptied, then replaced by what the API returns; a null return leads to
		// 404.
		if (shopClassifyActivity.classifies != null)
			shopClassifyActivity.classifies.clear();
		shopClassifyActivity.classifies = RemoteApi
				.getGeyeShopClassifyInfo(shopClassifyActivity.params, shopClassifyActivity.getApplicationContext(),
						shopClassifyActivity.shopId, classifyType);
		if (shopClassifyActivity.classifies != null) {
			shopClassifyActivity.handler.sendEmptyMessage(0);
		} else {
			shopClassifyActivity.handler.sendEmptyMessage(404);
		}
	}
}
