/*
 * Reports a failed contact delete on the UI thread. It dismisses the progress dialog and shows a
 * long toast with the fail message followed by the exception's message; a null exception message
 * is appended as the text null.
 */
package app.im.list;

import android.app.ProgressDialog;
import android.widget.Toast;

class DeleteContactFailureRunnable implements Runnable {
	final DeleteContactTask task;
	private final ProgressDialog dialog;
	private final String failMessage;
	private final Exception error;

	DeleteContactFailureRunnable(DeleteContactTask task, ProgressDialog dialog,
			String failMessage, Exception error) {
		this.task = task;
		this.dialog = dialog;
		this.failMessage = failMessage;
		this.error = error;
	}

	@Override
	public void run() {
		dialog.dismiss();
		// The exception text follows the fail message with no separator.
		Toast.makeText(task.fragment.getActivity(), failMessage + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
