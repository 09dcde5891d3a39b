/*
 * Closes the delete confirmation dialog without starting any delete request.
 */
package com.jl.sh1.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
final DeleteClickListener outer;
DismissClickListener(DeleteClickListener deleteClickListener) {
		super();
		outer = deleteClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
