/*
 * Worker-thread call that deletes one member on the server. It reads the user id stored under
 * USERID in EncryptedPreferences, looks up the member id at the captured position and calls
 * ShopApi.deleteFaction. It then posts 0 for a non-null result or 404 otherwise to the click
 * listener's handler.
 */
package adapter;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class MemberDeleteTask implements Runnable {
	   MemberDeleteTask(MemberDeleteConfirmListener memberDeleteConfirmListener, int position) {
		  this.owner = memberDeleteConfirmListener;
		    this.position = position;
		  }
	
	final MemberDeleteConfirmListener owner;
	private final int position;

	@Override
	public void run() {
		EncryptedPreferences sharedPreferences = new EncryptedPreferences(
				owner.owner.owner.context);
		String userId = sharedPreferences.getString("USERID", "");
		Object result = ShopApi.deleteFaction(userId,
				owner.owner.owner.members.get(position).memberId);
		if (result != null) {
			owner.owner.handler.sendEmptyMessage(0);
		} else {
			owner.owner.handler.sendEmptyMessage(404);
		}
	}
}
