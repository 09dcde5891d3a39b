package com.app.circle;

import android.content.DialogInterface;
import android.content.Intent;

class AuthDialogClickListener implements DialogInterface.OnClickListener {
	final CircleHandler parent;
	
	AuthDialogClickListener(CircleHandler paramCircleHandler) {
		this.parent = paramCircleHandler;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		this.parent.activity.startActivity(new Intent(this.parent.activity
				.getApplicationContext(), CircleAuthActivity.class));
	}
}
