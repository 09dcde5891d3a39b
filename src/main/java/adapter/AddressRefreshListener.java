/*
 * Handler that finishes an address action on the handler's thread. It always dismisses the
 * progress first. It then shows a toast for what 404, or the server's message for a non-zero code,
 * and otherwise applies the change to the adapter's list and redraws it.
 */
package adapter;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.Address;

/**
 * 地址行上操作的结果 (答复在 adapter.actionResult): 0 删除, 1 设为默认, 404 请求失败; 成功后刷新列表
 */
class AddressRefreshListener extends Handler {

	private final AddressAdapter adapter;
	private final Address address;
	private final int position;

	AddressRefreshListener(AddressAdapter adapter, Address address, int position) {
		this.adapter = adapter;
		this.address = address;
		this.position = position;
	}

	@Override
	public void handleMessage(Message msg) {
		adapter.dismissProgress();
		if (msg.what == 404) {
			ToastUtil.showToast(adapter.activity, "网络连接失败，请稍后重试");
			return;
		}
		// The reply is read from adapter.actionResult, not from the message, so the request thread
		// must store it there before sending. A message other than 0, 1 or 404 with code 0 only
		// redraws the list.
		if (adapter.actionResult.getCode() != 0) {
			ToastUtil.showToast(adapter.activity, adapter.actionResult.message);
			return;
		}
		if (msg.what == 0) {
			adapter.addresses.remove(address);
		} else if (msg.what == 1) {
			// Every address is cleared to "0" before this one is set to "1", so exactly one row
			// ends up marked default.
			for (Address a : adapter.addresses) {
				a.defaultFlag = "0";
			}
			address.defaultFlag = "1";
		}
		adapter.notifyDataSetChanged();
	}
}
