/*
 * Hides the fragment's loading view once a contact info sync ends, whatever the result, and
 * reloads the contact list only when the sync succeeded.
 */
package app.im.list;

import android.view.View;

class ContactInfoSyncDoneRunnable implements Runnable{
	final ContactListFragment.ContactInfoSyncListener listener;
	private final boolean success;

	ContactInfoSyncDoneRunnable(ContactListFragment.ContactInfoSyncListener listener, final boolean success) {
		this.listener = listener;
		this.success = success;
	}

	@Override
	public void run() {
		listener.fragment.loadingView.setVisibility(View.GONE);
		if(success) {
            listener.fragment.refresh();
		}
	}
}
