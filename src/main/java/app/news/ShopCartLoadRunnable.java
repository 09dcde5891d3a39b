/*
 * Fetches the cart for the user id stored under "USERID" on a worker thread. Mode 1 uses
 * getShopCart with the page and mode 0 uses getShopCartZt without one. The result goes in msg.obj,
 * the constructor's what becomes msg.what, and the message is always sent to the fragment's
 * handler.
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class ShopCartLoadRunnable implements Runnable {
	final ShopCartFragment fragment;
	
	private final int what;
	private final int page;

	ShopCartLoadRunnable(ShopCartFragment fragment, int what, int page) {
		super();
		this.fragment = fragment;
		this.what = what;
		this.page = page;
	}

	@Override
	public void run() {
		// The message is obtained before branching, so for any other mode it is sent with obj
		// still null and the handler keeps the current list.
		Message msg = fragment.handler.obtainMessage();
		msg.what = what;
		// getActivity() is called from this worker thread, both for the preferences and for
		// getShopCart.
		if (fragment.mode == 1) {
			msg.obj = ShopApi.getShopCart(
					new EncryptedPreferences(
							fragment.getActivity()).getString("USERID", ""),
					fragment.getActivity(), page);
		} else if (fragment.mode == 0) {
			msg.obj = ShopApi.getShopCartZt(new EncryptedPreferences(
					fragment.getActivity()).getString("USERID", ""));
		}
		fragment.handler.sendMessage(msg);
	}
}
