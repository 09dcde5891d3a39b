/*
 * Sends a request that adds the current shop to the user's favorites. It runs on a worker thread,
 * stores the reply in ShopActivity.favoriteResult and posts message 1 so the handler can update
 * the follow label.
 */
package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class AddFavoriteTask implements Runnable{
	private  final ShopActivity shopActivity;
	AddFavoriteTask(ShopActivity myActivity){
		this.shopActivity=myActivity;
	}
	@Override
	public void run() {
		// The params list is shared with the other ShopActivity tasks, which also clear and refill
		// it, so it is emptied before this request's pairs go in.
		if (shopActivity.params.size() > 0)
		shopActivity.params.clear();
	shopActivity.params.add(new BasicNameValuePair("act", "add"));
	shopActivity.params.add(new BasicNameValuePair("us_id", shopActivity.userId));
	shopActivity.params.add(new BasicNameValuePair("tid", "2"));
	shopActivity.params.add(new BasicNameValuePair("cid", "2"));
	shopActivity.params.add(new BasicNameValuePair("sid", shopActivity.shopId));
	shopActivity.favoriteResult = RemoteApi
					.requestStatus("http://m.shopapp.example/androidapk/admin/favorite.asp?",
							shopActivity.params);
	shopActivity.handler.sendEmptyMessage(1);
	}
	
}
