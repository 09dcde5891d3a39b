/*
 * Closes the dialog whose button was pressed; GpHomeHandler uses it as the OK button of its
 * red-packet dialog.
 */
package com.jl.sh1.gongpeng;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final GpHomeHandler handler;

	DismissClickListener(GpHomeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
