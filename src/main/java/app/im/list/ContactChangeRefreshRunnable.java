/*
 * Runs on the UI thread after a contact change and reloads the owning fragment's contact list
 * through refresh.
 */
package app.im.list;

class ContactChangeRefreshRunnable implements Runnable{
	final ContactListFragment.ContactChangeListener listener;

	ContactChangeRefreshRunnable(ContactListFragment.ContactChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.refresh();
	}
}
