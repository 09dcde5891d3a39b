/*
 * Sends the unfollow request for one item on a worker thread and reports the outcome to
 * FocusFragment's dataHandler. It reaches the fragment through the listener chain.
 */
package app.news;

import app.api.ShopApi;
import app.api.SignUtil;

class UnfollowRunnable implements Runnable {
	private final String userid, itemId;
	final UnfollowConfirmListener parent;
	
	UnfollowRunnable(final UnfollowConfirmListener owner, final String userid, final String itemId) {
		this.parent = owner;
		this.userid = userid;
		this.itemId = itemId;
	}
	
	@Override
	public void run() {
		// 取消关注接口
		{
			final String url = "http://mobile.app-portal.example/androidapk/admin/pgw_attent_del.asp?us_id="+userid+"&id="+itemId+"&zxw_sign="+SignUtil.sign(userid+"YOUR_SIGN_SALT");
			parent.parent.owner.actionResult = ShopApi.fetchResult(url);
			// The request matches AltUnfollowRunnable, but success sends 2 instead of 3; a null
			// result sends 404.
			if(parent.parent.owner.actionResult != null) parent.parent.owner.dataHandler.sendEmptyMessage(2);
			else parent.parent.owner.dataHandler.sendEmptyMessage(404);
		}
	}
}
