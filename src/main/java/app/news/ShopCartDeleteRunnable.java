/*
 * Deletes cart entries on a worker thread. It builds a signed post body from the comma-separated
 * ids and the user id and sends it with fetchResult. It then posts 1 so the handler reloads the
 * cart, or 404 when no result comes back; an empty shared cart list posts 403 instead.
 */
package app.news;

import app.api.ShopApi;
import app.api.SignUtil;

class ShopCartDeleteRunnable implements Runnable {
	final ShopCartFragment fragment;
	
	private final String cartId;
	private final String userID;

	ShopCartDeleteRunnable(ShopCartFragment fragment, String cartId, String userID) {
		super();
		this.fragment = fragment;
		this.cartId = cartId;
		this.userID = userID;
	}

	@Override
	public void run() {
		// Checks the static items list, which every ShopCartFragment instance shares.
		if (ShopCartFragment.items.size() == 0) {
			fragment.handler.sendEmptyMessage(403);
		} else {
			String postBody = "";
			if (fragment.mode == 0) {
				// The signature covers the user id only, not the cart ids.
				postBody = "" + cartId + "" + userID
						+ ""
						+ SignUtil.sign(userID + "");
				
			} else if(fragment.mode == 1) {
				postBody = "" + cartId + "" + userID
				+ ""
				+ SignUtil.sign(userID + "");
			}
			// Stored on the fragment from this worker thread; the handler only sees message codes.
			fragment.response = ShopApi.fetchResult(postBody);
			if (fragment.response != null) {
				fragment.handler.sendEmptyMessage(1);
			} else {
				fragment.handler.sendEmptyMessage(404);
			}
		}
	}
}
