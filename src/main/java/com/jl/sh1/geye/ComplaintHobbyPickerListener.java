/*
 * Stores the complaint type picked from a dialog list on ComplaintDetailActivity and shows the
 * matching label.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

import com.jl.shop.R;

class ComplaintHobbyPickerListener implements
		android.content.DialogInterface.OnClickListener {

	private final ComplaintDetailActivity complaintDetailActivity;

	ComplaintHobbyPickerListener(ComplaintDetailActivity complaintDetailActivity) {
		this.complaintDetailActivity = complaintDetailActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// pageType is the position plus 2, so the first entry (which 0) gives 2;
		// SubmitComplaintTask sends it as sy.
		complaintDetailActivity.pageType = which + 2;
		// Both arrays are read at the same position, so they must line up and hold at least as
		// many entries as the dialog shows.
		complaintDetailActivity.complaintType = complaintDetailActivity.getResources()
				.getStringArray(R.array.complaint_hobby_intro)[which];
		complaintDetailActivity.reasonText.setText(complaintDetailActivity.getResources()
				.getStringArray(R.array.complaint_hobby)[which]);
		dialog.dismiss();
	}
}
