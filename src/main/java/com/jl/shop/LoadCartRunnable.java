/*
 * Reads the stored USERID, which is empty when absent, fetches that member's cart off the main
 * thread and posts the result to the cart handler under the given what.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/** Loads the shopping cart data on a background thread. */
class LoadCartRunnable implements Runnable {
    final ZtShoppingCartActivity activity;
    private final int what;

    LoadCartRunnable(ZtShoppingCartActivity activity,int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void run() {
    	EncryptedPreferences preferences = new EncryptedPreferences(activity.getApplicationContext());
		String mid = preferences.getString("USERID", "");
		Message msg = activity.handler.obtainMessage();
		// ShoppingCartHandler reads msg.obj as a CartResponse only under what 0.
		msg.what = what;
		msg.obj = ShopApi.getShopCartZt(mid);
		activity.handler.sendMessage(msg);
    }
}
