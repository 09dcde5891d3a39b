/*
 * Dialog button handler that just dismisses the dialog it belongs to, leaving the fragment's state
 * untouched.
 */
package app.order;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final AuctionFragment fragment;
	
	DismissDialogListener(AuctionFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

};
