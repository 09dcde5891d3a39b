package com.app.circle;

import android.content.DialogInterface;

class LiveDeleteCancelListener implements DialogInterface.OnClickListener {
	final LiveMenuListener parent;

	LiveDeleteCancelListener(LiveMenuListener paramLiveMenuListener) {
		this.parent = paramLiveMenuListener;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
