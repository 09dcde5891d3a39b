/*
 * Background loader for one ZtHomeFragment page: tab index 4 fetches guestbook rows, any other
 * index loads the page data for ztId, and the result goes to the fragment's dataHandler.
 */
package app.news;

import android.os.Message;

import java.util.List;

import app.model.OrderItem;
import app.data.RemoteApi;
import app.api.ShopApi;

class ZtHomeLoadTask implements Runnable {
	final ZtHomeFragment fragment;
	private final int tabIndex;
	private final int messageWhat;
	private final int loadMode;

	ZtHomeLoadTask(ZtHomeFragment fragment, int tabIndex, int messageWhat,
			int loadMode) {
		this.fragment = fragment;
		this.tabIndex = tabIndex;
		this.messageWhat = messageWhat;
		this.loadMode = loadMode;
	}

	@Override
	public void run() {
		// Guestbook loads ignore loadMode and send their list even when it is null, so this branch
		// never sends 404.
		if (tabIndex == 4) {
			List<OrderItem> guestbooks = RemoteApi.getGuestbooks(fragment.page,
					fragment.ztId);
			Message msg = new Message();
			msg.obj = guestbooks;
			msg.what = messageWhat;
			fragment.dataHandler.sendMessage(msg);
		} else {
			// pageData is stored on the fragment from this thread before the message is sent,
			// because the handler reads the field rather than msg.obj.
			fragment.pageData = ShopApi.loadZtHome(fragment.ztId, tabIndex
					+ "", fragment.page, fragment.getActivity(), loadMode);

			// 更新
			if (fragment.pageData != null) {
				Message msg = new Message();
				msg.obj = fragment.pageData;
				msg.what = messageWhat;
				fragment.dataHandler.sendMessage(msg);
			} else
				fragment.dataHandler.sendEmptyMessage(404);
		}
	}
}
