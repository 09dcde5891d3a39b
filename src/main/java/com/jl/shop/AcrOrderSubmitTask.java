/*
 * Confirms the activity's order on a background thread. It reads the stored user id, builds a
 * signed request URL with the order id and stores the fetched result in activity.confirmResult. It
 * then posts message 0 to the activity's handler when that result is non-null, or 404 when it is
 * null.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

class AcrOrderSubmitTask implements Runnable {
	final AcrActivity activity;
	
	AcrOrderSubmitTask(AcrActivity activity) {
		this.activity = activity;
	}
	
	/** <P>方法名称: run</P>. */
	@Override
	public void run() {
		
		EncryptedPreferences preferences = new EncryptedPreferences(
				activity.getApplicationContext());
		String userId = preferences.getString("USERID", "");
		
		String url = "https://m.shop.example/androidapk/admin/ordersave/pgw_orderok.asp?"
			+ "orderid=" + activity.orderId + "" + userId + ""
			+ SignUtil.sign(userId + "");
		
		activity.confirmResult = ShopApi.fetchResult(url);
		// The result is stored on the activity before the message is sent, so the handler can read
		// it when it handles message 0.
		if (activity.confirmResult != null)
			activity.handler.sendEmptyMessage(0);
		else
			activity.handler.sendEmptyMessage(404);
	
	}
	
}
