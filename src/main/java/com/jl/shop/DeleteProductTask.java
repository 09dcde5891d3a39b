/*
 * Deletes the chosen products off the main thread by sending a request built from the product ids,
 * the member id and its SignUtil signature, then stores the ShopApi result on the activity.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

/** Sends the delete request for the selected cart products on a background thread. */
class DeleteProductTask implements Runnable {

	final ConfirmDeleteListener2 confirmListener;
	private final String pids;
	private final String mid;

	DeleteProductTask(ConfirmDeleteListener2 confirmListener, String pids, String mid) {
		this.confirmListener = confirmListener;
		this.pids = pids;
		this.mid = mid;
	}

	@Override
	public void run() {
		// An empty cart skips the request and sends 403; a non-null result sends 1, which makes
		// the handler reload the cart, and a null one sends 404.
		if (confirmListener.listener.activity.cartItems.size() == 0) {
			confirmListener.listener.activity.handler.sendEmptyMessage(403);
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("http://m.shop.example/androidapk/admin/b2c/delProduct.asp?product_id=" + pids + "");
			sb.append(mid + "");
			sb.append(SignUtil.sign(mid + ""));
			confirmListener.listener.activity.apiResult = ShopApi.fetchResult(sb.toString());
			if (confirmListener.listener.activity.apiResult != null) {
				confirmListener.listener.activity.handler.sendEmptyMessage(1);
			} else {
				confirmListener.listener.activity.handler.sendEmptyMessage(404);
			}
		}
	}
}
