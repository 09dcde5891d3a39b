/*
 * Loads shop info in the given mode on a worker thread into ShopActivity.shop. It posts 0, which
 * redraws the shop view, or 404 when the result is null.
 */
package com.jl.sh1.geye;

import app.data.RemoteApi;

class LoadShopInfoTask implements Runnable{
	private  final ShopActivity shopActivity;
	private final int loadMode;
	LoadShopInfoTask(ShopActivity myActivity,int loadMode){
		this.shopActivity=myActivity;
		this.loadMode=loadMode;
	}
	@Override
	public void run() {
		shopActivity.shop = RemoteApi.getGeyeShopInfo(shopActivity.params, shopActivity.shopId, shopActivity,
				loadMode);
		if(shopActivity.shop!=null){
			shopActivity.handler.sendEmptyMessage(0);
		}else{
			shopActivity.handler.sendEmptyMessage(404);
		}	
	}
}
