/*
 * Stores the complaint reason picked from the reason list on ComplaintDetailActivity and shows it
 * in whyText.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

import com.jl.shop.R;

class ReasonPickerListener implements
		android.content.DialogInterface.OnClickListener {
	private final ComplaintDetailActivity complaintDetailActivity;

	ReasonPickerListener(ComplaintDetailActivity complaintDetailActivity) {
		this.complaintDetailActivity = complaintDetailActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position indexes the array directly, so the dialog must not list more entries than
		// the array holds.
		complaintDetailActivity.complaintWhy = complaintDetailActivity.getResources()
				.getStringArray(R.array.complaintwhy_hobby)[which];
		complaintDetailActivity.whyText.setText(complaintDetailActivity.complaintWhy);
		dialog.dismiss();
	}
}
