/*
 * Fetches the shopping cart for the stored user id on a background thread. It posts the result to
 * ShopCartFragment's handler as msg.obj with the given message code, and pageNo is passed straight
 * to ShopApi.getShopCart.
 */
package com.jl.sh1.fragment;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class LoadListRunnable2 implements Runnable {
	final ShopCartFragment fragment;
	private final int what;
	private final int page;

	LoadListRunnable2(ShopCartFragment shopCartFragment, int msgWhat, int pageNo)
	{
		super();
		fragment = shopCartFragment;

		what = msgWhat;
		page = pageNo;
	}

	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage();
		msg.what = what;
		msg.obj = ShopApi.getShopCart(new EncryptedPreferences(
				fragment.getActivity()).getString("USERID", ""), fragment.getActivity(), page);
		fragment.handler.sendMessage(msg);
	}
	
}
