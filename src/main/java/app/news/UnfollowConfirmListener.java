/*
 * Dialog button listener that hands the user and item ids to an UnfollowRunnable.
 */
package app.news;

class UnfollowConfirmListener implements android.content.DialogInterface.OnClickListener {
	private final String userid, itemId;
	final UnfollowItemLongClickListener parent;
	
	UnfollowConfirmListener(final UnfollowItemLongClickListener owner, final String userid, final String itemId) {
		this.parent = owner;
		this.userid = userid;
		this.itemId = itemId;
	}
	
	@Override
	public void onClick(final android.content.DialogInterface dialog, final int which) {
		// Runs on a new thread because the runnable fetches a URL.
		new Thread(new UnfollowRunnable(this, userid, itemId)).start();
	}
}
