/*
 * Background job that fetches a page of comments for the stored user ID and sort type and posts it
 * to the host's handler, using messageWhat both to pick the branch and as the message code.
 */
package app.news;

import android.os.Message;

import prefs.EncryptedPreferences;
import app.api.ShopApi;

class UserPageLoadTask implements Runnable {
	final EshopListFragment host;
	private final int messageWhat;

	UserPageLoadTask(EshopListFragment fragment, int messageWhat) {
		this.host = fragment;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		Message msg = host.handler.obtainMessage();
		msg.what = messageWhat;
		// what 1 advances pageIndex up to 10 and then posts null; any other value restarts from
		// page 1. No lock on host is taken here.
		if (messageWhat == 1 && host.pageIndex < 10) {
			host.pageIndex++;
			msg.obj = ShopApi.getComments(
					new EncryptedPreferences(host.activity).getString("USERID",
							""), host.pageIndex, host.sortType);
			host.handler.sendMessage(msg);
		} else if (messageWhat == 1 && host.pageIndex >= 10) {
			msg.obj = null;
			host.handler.sendMessage(msg);
		} else {
			host.pageIndex = 1;
			msg.obj = ShopApi.getComments(
					new EncryptedPreferences(host.activity).getString("USERID",
							""), host.pageIndex, host.sortType);
			host.handler.sendMessage(msg);
		}
	}
}
