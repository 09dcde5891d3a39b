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

	RefuseSuccessUpdate(RefuseTask t, ProgressDialog pd, Button btn, String s1, Button btn2)
	{
		task = t;
		dialog = pd;
		stateButton = btn;
		refusedText = s1;
		agreeButton = btn2;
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
