/*
 * Dismisses the dialog it is attached to and does nothing else, so the feedback item stays in
 * place.
 */
package adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final DeleteClickListener parent;

	CancelDialogListener(final DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
    }
}
