/*
 * UI-thread callback that AgreeTask posts after an accept succeeds. It closes the progress dialog
 * and turns the agree button into a disabled, background-less label showing the success text. It
 * also hides the state (refuse) button so the row cannot be refused afterwards.
 */
package app.contact.request;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

class AgreeSuccessUpdate implements Runnable
{
	final AgreeTask task;
	private final ProgressDialog dialog;
	private final Button agreeButton;
	private final String successText;
	private final Button stateButton;

	AgreeSuccessUpdate(AgreeTask t, ProgressDialog pd, Button agreeBtn, String successMsg, Button stateBtn)
	{
		task = t;
		dialog = pd;
		agreeButton = agreeBtn;
		successText = successMsg;
		stateButton = stateBtn;
	}
	 @Override
     public void run() {
         dialog.dismiss();
         agreeButton.setText(successText);
         agreeButton.setBackgroundDrawable(null);
         agreeButton.setEnabled(false);
         stateButton.setVisibility(View.INVISIBLE);
     }
}
