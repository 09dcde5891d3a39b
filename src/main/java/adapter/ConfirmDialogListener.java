/*
 * Handles the confirming button of the delete dialog. It shows a "提交中..." progress dialog through
 * the adapter, then runs FeedbackSubmitTask on a new thread with this listener, the feedback and
 * the row's handler, keeping that task off the UI thread.
 */
package adapter;

import android.content.DialogInterface;
import android.os.Handler;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	private final Handler handler;
	private final model.Feedback feedback;
	final DeleteClickListener parent;

	ConfirmDialogListener(final DeleteClickListener parent, final model.Feedback feedback, final Handler handler) {
		this.parent = parent;
		this.feedback = feedback;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.showProgress("提交中...");
		new Thread(new FeedbackSubmitTask(this, feedback, handler)).start();
	}
}
