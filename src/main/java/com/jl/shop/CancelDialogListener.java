package com.jl.shop;

import android.content.DialogInterface;

/** A click listener triggered by the cancel button(Used for cart deletion). */
class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

	final DeleteClickListener listener;

	CancelDialogListener(DeleteClickListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
