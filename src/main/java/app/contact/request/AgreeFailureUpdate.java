/*
 * UI-thread callback that AgreeTask posts when accepting fails: it closes the progress dialog and
 * shows a long toast made of the failure text followed by the exception's message.
 */
package app.contact.request;

import android.app.ProgressDialog;
import android.widget.Toast;

class AgreeFailureUpdate implements Runnable
{
	final AgreeTask task;
	private final ProgressDialog dialog;
	private final String failureText;
	private final Exception error;

	AgreeFailureUpdate(AgreeTask t, ProgressDialog pd, String s, Exception ex)
	{
		task = t;
		dialog = pd;
		failureText = s;
		error = ex;
	}

	@Override
	public void run() {
		dialog.dismiss();
		Toast.makeText(task.adapter.context, failureText + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
