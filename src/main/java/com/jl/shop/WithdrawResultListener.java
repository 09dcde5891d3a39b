/*
 * Closes the register result dialog and clears deleteDialogBuilder so message 2 can show a dialog
 * again. Code 0 opens PaigeWithDrawListActivity, and the current screen finishes on every code.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.paige.PaigeWithDrawListActivity;

class WithdrawResultListener implements DialogInterface.OnClickListener {
	final WithdrawHandler parent;

	WithdrawResultListener(WithdrawHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.deleteDialogBuilder = null;
		dialog.dismiss();

		Intent intent;
		if (parent.activity.requestResult.getCode() == 0) {
			intent = new Intent(
					parent.activity.getApplicationContext(),
					PaigeWithDrawListActivity.class);
			parent.activity.startActivity(intent);
		}

		parent.activity.finish();
	}
}
