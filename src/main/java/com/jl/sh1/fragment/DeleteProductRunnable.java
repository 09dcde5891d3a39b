/*
 * Sends the delete request for the given product and guige ids on a background thread, signing the
 * user id with SignUtil. It stores the reply in the fragment's actionResult and sends 1 (reload
 * the cart) on any reply or 404 on none. If the cart list is empty, it sends 403 without making a
 * request.
 */
package com.jl.sh1.fragment;

import app.api.ShopApi;
import app.api.SignUtil;

class DeleteProductRunnable implements Runnable {
	final ConfirmDeleteListener outer;

	DeleteProductRunnable(ConfirmDeleteListener confirmDeleteListener,
			String selectedProductIds, String selectedGuigeIds, String loginUserId) {
		super();
		outer = confirmDeleteListener;
		productIds = selectedProductIds;
		guigeIds = selectedGuigeIds;
		userId = loginUserId;
	}

	private final String productIds;
	private final String guigeIds;
	private final String userId;

	@Override
	public void run() {
		if (outer.outer.fragment.items.size() == 0) {
			outer.outer.fragment.handler.sendEmptyMessage(403);
		} else {
			String url = "http://m.shop.example/androidapk/admin/b2c/delProduct.asp?product_id=" +
					productIds +
					"&guige_id=" +
					guigeIds +
					"" +
					userId + "" + SignUtil.sign(userId + "");

			// actionResult is the same field CartCheckRunnable writes. Here only whether it is
			// null decides the message.
			outer.outer.fragment.actionResult = ShopApi.fetchResult(url);
			if (outer.outer.fragment.actionResult != null) {
				outer.outer.fragment.handler.sendEmptyMessage(1);
			} else {
				outer.outer.fragment.handler.sendEmptyMessage(404);
			}
		}
	}
}
