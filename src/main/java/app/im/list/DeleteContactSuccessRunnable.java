/*
 * Finishes a successful contact delete on the UI thread by dismissing the progress dialog,
 * removing the user from the fragment's contactList and refreshing contactListLayout.
 */
package app.im.list;

import android.app.ProgressDialog;

import com.hyphenate.easeui.domain.EaseUser;

class DeleteContactSuccessRunnable implements Runnable{
	final DeleteContactTask task;
	private final ProgressDialog dialog;
	private final EaseUser user;

	DeleteContactSuccessRunnable(DeleteContactTask task, ProgressDialog dialog, EaseUser user) {
		this.task = task;
		this.dialog = dialog;
		this.user = user;
	}

	@Override
	public void run() {
		dialog.dismiss();
		task.fragment.contactList.remove(user);
		task.fragment.contactListLayout.refresh();
	}
}
