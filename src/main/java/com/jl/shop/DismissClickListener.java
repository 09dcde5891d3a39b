/*
 * Closes the account dialog without binding, leaving the selected name and id as they were set.
 */
package com.jl.shop;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final UserItemClickListener parent;

	DismissClickListener(UserItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
