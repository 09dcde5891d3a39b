/*
 * Confirm button of the order-success dialog. It dismisses the dialog, finishes any open
 * MatchRulesDeatailActivity, opens JGDDActivity and finishes the form screen, so Back does not
 * return to the submitted form.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.Intent;

class PayPiogenExitDialogListener implements DialogInterface.OnClickListener {
	final PayPiogenHandler handler;

	PayPiogenExitDialogListener(PayPiogenHandler ha) {
		super();
		handler = ha;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// current is a static reference, so it is checked for null before finish is called.
		if (MatchRulesDeatailActivity.current != null) {
			MatchRulesDeatailActivity.current.finish();
		}
		Intent intent = new Intent(handler.activity.getApplicationContext(),
				JGDDActivity.class);
		handler.activity.startActivity(intent);
		handler.activity.finish();
	}

}
