/*
 * Runs on a worker thread to request deletion of one address for a user. It builds the request
 * from the user id, the address id and a signature over the user id, stores the fetched result in
 * the AddressAdapter's shared actionResult field, and reports the outcome through the Handler.
 */
package adapter;

import android.os.Handler;

import app.api.ShopApi;
import app.api.SignUtil;
import model.Address;

class AddressDeleteTask implements Runnable {
	final AddressDeleteConfirmListener owner;
	private final String userId;

	private final Address address;

	private final Handler handler;

	AddressDeleteTask(AddressDeleteConfirmListener addressDeleteConfirmListener,
			String userId, Address address, Handler handler) {
		this.owner = addressDeleteConfirmListener;
		this.userId = userId;
		this.address = address;
		this.handler = handler;
	}

	@Override
	public void run() {
		String url = "http://m.shop.example/androidapk/admin/address/addr_action.asp?act=del&us_id="
				+ userId
				+ ""
				+ address.id
				+ ""
				+ SignUtil.sign(userId + "");
		// A non-null result sends message 0 and a null result sends 404; the result stays in
		// actionResult for whoever handles the message.
		owner.owner.owner.actionResult = ShopApi.fetchResult(url);
		
		if (owner.owner.owner.actionResult != null) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(404);
		}
	}
}
