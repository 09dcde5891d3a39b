/*
 * Click handler for making an address the default. It shows a progress message on the adapter,
 * then starts a new thread that runs AddressRefreshTask with the user id, the address and the
 * handler. The answer goes to the handler from that task, not back to this class.
 */
package adapter;

import android.os.Handler;
import android.view.View;

import model.Address;

/**
 * 点击"设为默认": 后台提交默认地址, 结果交给 handler
 */
class AddressDefaultClickListener implements View.OnClickListener {

	final AddressAdapter adapter;
	private final Address address;
	private final String userId;
	private final Handler handler;

	AddressDefaultClickListener(AddressAdapter adapter, Address address,
			String userId, Handler handler) {
		this.adapter = adapter;
		this.address = address;
		this.userId = userId;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		adapter.showProgress("正在设置默认地址...");
		// Each click starts its own thread, so two quick taps send two requests.
		new Thread(new AddressRefreshTask(this, userId, address, handler)).start();
	}
}
