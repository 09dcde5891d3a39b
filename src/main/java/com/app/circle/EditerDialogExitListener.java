package com.app.circle;

import android.content.DialogInterface;

/**
 * Dismissed before finish so the dialog does not outlive the activity.
 */
class EditerDialogExitListener implements DialogInterface.OnClickListener{
	
	final TCVideoEditerActivity activity;
	EditerDialogExitListener(final TCVideoEditerActivity act){
		activity=act;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		activity.finish();
	}
}
