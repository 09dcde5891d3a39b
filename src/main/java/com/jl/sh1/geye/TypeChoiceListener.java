package com.jl.sh1.geye;

import android.content.DialogInterface;

/** A company kind picked in the dialog: its name and fee show, its type goes out on sending. */
class TypeChoiceListener implements DialogInterface.OnClickListener {
	final GeyeOpeningActivity activity;

	TypeChoiceListener(GeyeOpeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedIndex = which;
		activity.selectedType = activity.items.get(which).type;
		activity.type.setText(activity.items.get(which).name);
		activity.feeScale.setText(activity.items.get(which).price);
		dialog.dismiss();
	}
}
