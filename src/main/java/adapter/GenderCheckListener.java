/*
 * Coupon button on a cart row. It reads the user id from encrypted preferences, then on a new
 * thread fills the adapter's shared parameter list and loads the shop's info in refresh mode. The
 * result is posted to the popup handler's thread. There the adapter's popup list is replaced by
 * the shop's coupons, and message 0 asks the handler to show them.
 */
package adapter;

import android.os.Handler;
import android.view.View;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.shop.model.ShopInfo;
import model.CartItem;
import prefs.EncryptedPreferences;

/** A cart row's "领券": loads the shop's coupons, then the popup handler shows them. */
class GenderCheckListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final String shopId;
	private final Handler popupHandler;

	GenderCheckListener(CartAdapter adapter, CartItem item, String shopId, Handler popupHandler) {
		this.adapter = adapter;
		this.shopId = shopId;
		this.popupHandler = popupHandler;
	}

	@Override
	public void onClick(View v) {
		final String userId = new EncryptedPreferences(adapter.activity).getString("USERID", "");
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ShopInfo shop;
				// adapter.params is one list shared by these requests. Clearing it, filling it and
				// making the call all happen under its lock, so two threads cannot mix their
				// pairs.
				synchronized (adapter.params) {
					adapter.params.clear();
					adapter.params.add(new BasicNameValuePair("id", shopId));
					adapter.params.add(new BasicNameValuePair("us_id", userId));
					shop = RemoteApi.getGeyeShopInfo(adapter.params, shopId, adapter.activity,
							RemoteApi.MODE_REFRESH);
				}
				// The popup list is changed only on the handler's thread, and message 0 is sent
				// after the list is filled, so the handler always sees the new coupons.
				popupHandler.post(new Runnable() {
					@Override
					public void run() {
						adapter.popupItems.clear();
						// A failed load or a shop without coupons leaves the list empty, and
						// message 0 is still sent.
						if (shop != null && shop.coupons != null) {
							adapter.popupItems.addAll(shop.coupons);
						}
						popupHandler.sendEmptyMessage(0);
					}
				});
			}
		}).start();
	}
}
