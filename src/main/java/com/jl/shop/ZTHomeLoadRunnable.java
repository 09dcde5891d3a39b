/*
 * Worker-thread task that loads the ZT home data for ztId and the stored USERID, passing the
 * activity and loadType through to ShopApi.getZtHome. It stores the result in shopDetail and posts
 * 0 on success or 404 when it is null.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class ZTHomeLoadRunnable implements Runnable {
    final ZTHomeActivity activity;
    private final int loadType;

    ZTHomeLoadRunnable(final ZTHomeActivity activity, final int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    public void run() {
    	EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.activity.getApplicationContext());
    	this.activity.shopDetail = ShopApi.getZtHome(this.activity.ztId, encryptedPreferences.getString("USERID", ""), this.activity, loadType);
		if (this.activity.shopDetail != null) {
			this.activity.handler.sendEmptyMessage(0);
		} else {
			this.activity.handler.sendEmptyMessage(404);
		}
    }

}
