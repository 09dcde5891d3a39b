/*
 * Dialog button listener for the add-address screen whose click only dismisses the dialog that
 * raised it, leaving the activity untouched.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class AddAddressDismissListener implements OnClickListener {
	final AddNewAddressActivity activity;

	AddAddressDismissListener(AddNewAddressActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
