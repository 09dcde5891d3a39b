/*
 * Closes the delete dialog and does nothing else, so the post stays.
 */
package app.circle.ui;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final NewsDeleteClickListener owner;

	DialogCancelListener(NewsDeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
