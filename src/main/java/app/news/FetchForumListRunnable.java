package app.news;

import android.os.Message;

import prefs.EncryptedPreferences;
import app.api.ShopApi;

class FetchForumListRunnable implements Runnable {
	private final int what;
	final FocusFragment owner;
	FetchForumListRunnable(final FocusFragment fragment, final int what) {
		this.owner = fragment;
		this.what = what;
	}
	
	@Override
	public void run() {
		final Message msg = owner.dataHandler.obtainMessage();
		msg.what = what;
		final String userId = new EncryptedPreferences(owner.getActivity()).getString("USERID", "");
		msg.obj = ShopApi.loadAttentionList(userId, "1");
		owner.dataHandler.sendMessage(msg);
	}
}
