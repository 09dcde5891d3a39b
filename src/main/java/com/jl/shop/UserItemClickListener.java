/*
 * On a tap in the account list, records the tapped name and the account id at the same position.
 * It then shows a non-cancelable dialog: the positive button only dismisses, and the negative
 * button binds through BindConfirmListener.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class UserItemClickListener implements AdapterView.OnItemClickListener {
	final UserListActivity activity;

	UserItemClickListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored until the handler has filled accountNames, which is built from accounts
		// in the same order.
		if (activity.accountNames.size() > 0) {
			activity.selectedName = (String) parent.getItemAtPosition(position);
			activity.selectedId = (activity.accounts.get(position)).id;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("" + activity.selectedName + "");
			builder.setCancelable(false);
			builder.setPositiveButton("", new DismissClickListener(this))
					.setNegativeButton("", new BindConfirmListener(this));
			builder.create();
			builder.show();
		}
	}
}
