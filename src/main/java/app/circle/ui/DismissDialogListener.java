/*
 * Closes the delete confirmation dialog and does nothing else.
 */
package app.circle.ui;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	 DismissDialogListener(DeleteClickListener deleteClickListener){
		 outerListener = deleteClickListener;
	 }
	 final DeleteClickListener outerListener;
}
