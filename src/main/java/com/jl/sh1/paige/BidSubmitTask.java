/*
 * Submits a bid on a worker thread: it reads the stored user id, sends the shared auction id and
 * bid price with a signature of the user id, keeps the parsed reply in the shared bidResult and
 * reports the outcome to the step handler.
 */
package com.jl.sh1.paige;

import org.apache.http.HttpStatus;

import prefs.EncryptedPreferences;
import app.api.ShopApi;
import app.api.SignUtil;

class BidSubmitTask implements Runnable
{
	final LiveDetailActivity activity;
	
	BidSubmitTask(LiveDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		// The same bidPrice is sent both as the high price and as the bid price.
		LiveDetailActivity.bidResult = ShopApi.fetchResult("http://m.shop.example/androidapk/admin/pgw_save.asp?aucid=" + LiveDetailActivity.auctionId + "" + userId + "&higtprice=" + LiveDetailActivity.bidPrice + "&bidprice=" + LiveDetailActivity.bidPrice + "" + SignUtil.sign(userId + ""));
		// Message 3 makes the step handler show the reply in a dialog; a null reply posts 404,
		// which shows a toast instead.
		if(LiveDetailActivity.bidResult != null)
		{
			LiveDetailActivity.stepHandler.sendEmptyMessage(0x3);
		}
		else
		{
			LiveDetailActivity.stepHandler.sendEmptyMessage(HttpStatus.SC_NOT_FOUND);
		}
	}
}
