/*
 * Worker-thread request that marks one address as the user's default, built from the user id, the
 * address id and a signature over the user id. The response goes into the AddressAdapter's
 * actionResult, reached through the AddressDefaultClickListener owner. Success sends message 1 and
 * a null result sends 404, so a Handler shared with the delete task, which sends 0, can tell the
 * two successes apart.
 */
package adapter;

import android.os.Handler;

import app.api.ShopApi;
import app.api.SignUtil;
import model.Address;

class AddressRefreshTask implements Runnable {

	final AddressDefaultClickListener owner;
	private final String userId;

	private final Address address;

	private final Handler handler;

	AddressRefreshTask(AddressDefaultClickListener addressLoader, String userId,
			Address address, Handler handler) {
		this.owner = addressLoader;
		this.userId = userId;
		this.address = address;
		this.handler = handler;
	}

	@Override
	public void run() {
		String url = "http://m.shop.example/androidapk/admin/address/addr_action.asp?act=default&us_id="
				+ userId
				+ ""
				+ address.id
				+ ""
				+ SignUtil.sign(userId + "");
		owner.adapter.actionResult = ShopApi.fetchResult(url);
		if (owner.adapter.actionResult != null) {
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(404);
		}
	}
}
