/*
 * UI-thread callback that RefuseTask posts after a refusal succeeds. It closes the progress dialog
 * and turns the state button into a disabled, background-less label showing the refused text. It
 * also hides the agree button so the row cannot be agreed afterwards.
 */
package app.contact.request;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

class RefuseSuccessUpdate implements Runnable
{
	final RefuseTask task;
	private final ProgressDialog dialog;
	private final Button stateButton;
	private final String refusedText;
	private final Button agreeButton;

	RefuseSuccessUpdate(RefuseTask t, ProgressDialog pd, Button stateBtn, String refusedMsg, Button agreeBtn)
	{
		task = t;
		dialog = pd;
		stateButton = stateBtn;
		refusedText = refusedMsg;
		agreeButton = agreeBtn;
	}

	@Override
    public void run() {
        dialog.dismiss();
        stateButton.setText(refusedText);
        stateButton.setBackgroundDrawable(null);
        stateButton.setEnabled(false);
        agreeButton.setVisibility(View.INVISIBLE);
    }
}
