/*
 * Handles a tap on a coupon action. A user with an empty id is sent to login; any other user gets
 * a progress dialog and a ComplaintSubmitTask on a new thread.
 */
package com.jl.sh1.geye;

import android.view.View;

import app.data.CommonUtils;
import app.shop.model.Coupon;
import prefs.EncryptedPreferences;

class ComplaintSubmitClickListener implements View.OnClickListener {
	private final Coupon item;
	final ShopActivity shopActivity;
	ComplaintSubmitClickListener(ShopActivity shopActivity,Coupon coupon){
		this.shopActivity=shopActivity;
		this.item=coupon;
	}
	@Override
	public void onClick(View view) {
		if (shopActivity.userId.equals("")) {
			CommonUtils.openLogin(shopActivity.getApplicationContext());
		} else {
			shopActivity.showProgress("提交中...");
			// The user name comes from encrypted preferences and is an empty string when none is
			// stored.
			EncryptedPreferences encryptedPrefs = new EncryptedPreferences(shopActivity.getApplicationContext());
			String userName = encryptedPrefs.getString("USERNAME", "");
			new Thread(new ComplaintSubmitTask(this,item,userName)).start();
		}
	}
}
