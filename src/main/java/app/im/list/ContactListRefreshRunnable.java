package app.im.list;

import android.view.View;

class ContactListRefreshRunnable implements Runnable{
	final ContactListFragment.ContactListSyncListener listener;
	private final boolean success;

	ContactListRefreshRunnable(ContactListFragment.ContactListSyncListener listener, final boolean success) {
		this.listener = listener;
		this.success = success;
	}

	@Override
	public void run() {
		// The contact list sync is over: the loading view goes, and the list reloads on success.
		listener.fragment.loadingView.setVisibility(View.GONE);
		if (success) {
			listener.fragment.refresh();
		}
	}
}
