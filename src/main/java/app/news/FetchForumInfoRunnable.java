package app.news;

import android.os.Message;

import prefs.EncryptedPreferences;
import app.api.ShopApi;

class FetchForumInfoRunnable implements Runnable {
	final FocusFragment owner;
	private final int what;

	FetchForumInfoRunnable(final FocusFragment owner, final int what) {
		this.owner = owner;
		this.what = what;
	}
	
	@Override
	public void run() {
		final Message msg = owner.dataHandler.obtainMessage();
		msg.what = what;
		final String userId = new EncryptedPreferences(owner.getActivity()).getString("USERID", "");
		msg.obj = ShopApi.getAttentionList(userId, "0");
		owner.dataHandler.sendMessage(msg);
	}
}
