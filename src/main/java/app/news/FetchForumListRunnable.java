/*
 * Loads the attention list with flag "1" for the saved user on a worker thread. It posts the list
 * to FocusFragment's dataHandler under the code given at construction.
 */
package app.news;

import android.os.Message;

import prefs.EncryptedPreferences;
import app.api.ShopApi;
import com.jl.sh1.application.AppContext;

class FetchForumListRunnable implements Runnable {
	private final int what;
	final FocusFragment owner;
	FetchForumListRunnable(final FocusFragment fragment, final int what) {
		this.owner = fragment;
		this.what = what;
	}
	
	@Override
	public void run() {
		// obtainMessage returns a pooled Message already targeted at dataHandler.
		final Message msg = owner.dataHandler.obtainMessage();
		msg.what = what;
		// 翻页器在连上页面之前就让它加载，取不到 getActivity()
		final String userId = new EncryptedPreferences(AppContext.getAppContext()).getString("USERID", "");
		msg.obj = ShopApi.loadAttentionList(userId, "1");
		owner.dataHandler.sendMessage(msg);
	}
}
