/*
 * Handles a tap in an item-action dialog by dismissing the dialog, then passing the tapped
 * position to AskMineActivity.handleItemAction.
 */
package com.jl.sh1.asked;

import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.ui.dialog.ActionDialog;

class AskMineItemActionListener implements AdapterView.OnItemClickListener {
	final AskMineActivity activity;
	private final ActionDialog dialog;

	AskMineItemActionListener(final AskMineActivity activity,
			final ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The dialog is dismissed before the action runs, so it is closed whatever the action
		// does.
		dialog.dismiss();
		activity.handleItemAction(position);
	}
}
