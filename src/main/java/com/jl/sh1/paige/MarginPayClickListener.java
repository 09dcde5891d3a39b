/*
 * Dialog button handler that starts WXPayEntryActivity to top up by the margin amount chosen in
 * the spinner.
 */
package com.jl.sh1.paige;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.wxapi.WXPayEntryActivity;

class MarginPayClickListener implements DialogInterface.OnClickListener {
	final MarginAccountActivity activity;

	MarginPayClickListener(MarginAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Context pay_context = activity.getApplicationContext();
		Intent refillIntent = new Intent(pay_context,
				WXPayEntryActivity.class);
		// selectedMoney, set by MarginAmountSelectListener, must be non-null here. Its string form
		// is the amount sent; for example, 100 becomes "100".
		refillIntent.putExtra("num", activity.selectedMoney.toString());
		refillIntent.putExtra("tp", "3");
		// The order id extra is sent as an empty string.
		refillIntent.putExtra("o_id", "");
		activity.startActivity(refillIntent);
	}

}
