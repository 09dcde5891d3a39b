/*
 * Button handler for the address delete prompt that closes the dialog and starts no request,
 * leaving the address untouched.
 */
package adapter;

import android.content.DialogInterface;

class AddressDeleteCancelListener implements DialogInterface.OnClickListener {
	final AddressDeleteClickListener owner;

	AddressDeleteCancelListener(AddressDeleteClickListener addressDeleteClickListener) {
		this.owner = addressDeleteClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
