/*
 * Sends the unfollow request for one item on a worker thread and reports the outcome to
 * FocusFragment's dataHandler. It reaches the fragment through the listener chain.
 */
package app.news;

import app.api.ShopApi;
import app.api.SignUtil;

class AltUnfollowRunnable implements Runnable {
	final AltUnfollowConfirmListener parent;
	private final String userid, itemId;
	AltUnfollowRunnable(final AltUnfollowConfirmListener parent, final String userid, final String itemId) {
		this.parent = parent;
		this.userid = userid;
		this.itemId = itemId;
	}
	
	@Override
	public void run() {
		final String url = "http://mobile.app-portal.example/androidapk/admin/pgw_attent_del.asp?us_id="+userid+"&id="+itemId+"&zxw_sign="+SignUtil.sign(userid+"YOUR_SIGN_SALT");
		parent.parent.owner.actionResult = ShopApi.fetchResult(url);
		// The result is stored in actionResult before the message is sent; a non-null result sends
		// 3 and a null result sends 404.
		if(parent.parent.owner.actionResult != null) parent.parent.owner.dataHandler.sendEmptyMessage(3);
		else parent.parent.owner.dataHandler.sendEmptyMessage(404);
	}
}
