/*
 * Fetches the shop summary on a worker thread, stores it in fragment.shopInfo, then posts 2 so
 * ReviewHandler shows it, or posts 404 when the result is null.
 */
package app.news;

import app.api.ShopApi;

import com.jl.shop.ReputationActivity;

class ShopInfoLoader implements Runnable {
	final ReputationFragment fragment;
	private final int mode;

	ShopInfoLoader(final ReputationFragment fragment, final int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void run() {
		// The field is written before the message is sent, so ReviewHandler finds it already set.
		fragment.shopInfo = ShopApi.getShopReputation(ReputationActivity.shopId, ReputationActivity.userId, fragment.getActivity(), mode);
		if (fragment.shopInfo != null) {
			fragment.handler.sendEmptyMessage(2);
		} else {
			fragment.handler.sendEmptyMessage(404);
		}
	}
}
