/*
 * Starts the address delete once the user confirms. It shows a progress dialog on the
 * AddressAdapter reached through owner.owner, then runs AddressDeleteTask on a new thread so the
 * network call stays off the main thread.
 */
package adapter;

import android.content.DialogInterface;
import android.os.Handler;

import model.Address;

class AddressDeleteConfirmListener implements
		DialogInterface.OnClickListener {

	final AddressDeleteClickListener owner;
	private final String userId;

	private final Address address;

	private final Handler handler;

	AddressDeleteConfirmListener(AddressDeleteClickListener addressDeleteClickListener,
			String userId, Address address, Handler handler) {
		this.owner = addressDeleteClickListener;
		this.userId = userId;
		this.address = address;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.showProgress("正在删除地址...");
		// A new Thread is started per confirmation, so two quick confirmations run two requests.
		new Thread(new AddressDeleteTask(this, userId, address, handler)).start();
	}
}
