/*
 * Fetches the unread notice count for userInfo's forum id and posts message 1 to handler only when
 * the result is non-empty.
 */
package app.news;

import app.api.ShopApi;

class UnreadCountRunnable implements Runnable {
	final ForumFragment owner;
	UnreadCountRunnable(final ForumFragment fragment) { this.owner = fragment; }
	
	@Override
	public void run() {
		owner.unreadCount = ShopApi.getNotice(owner.userInfo.forumId);
		if(!owner.unreadCount.equals("")) {
			owner.handler.sendEmptyMessage(1);
		}
	}
}
