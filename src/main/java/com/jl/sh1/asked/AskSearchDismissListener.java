/*
 * Dialog button listener that only dismisses the dialog, with no other effect on the search
 * screen.
 */
package com.jl.sh1.asked;

import android.content.DialogInterface;

class AskSearchDismissListener implements DialogInterface.OnClickListener {
	final AskSearchActivity activity;

	AskSearchDismissListener(final AskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
