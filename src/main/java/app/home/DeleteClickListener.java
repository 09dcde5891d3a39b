/*
 * Handles the delete button in cart edit mode: it gathers the selected items' product ids and asks
 * for confirmation before anything is deleted.
 */
package app.home;

import android.app.AlertDialog;
import android.view.View;

import prefs.EncryptedPreferences;

class DeleteClickListener implements View.OnClickListener {
	final CartFragment owner;

	DeleteClickListener(CartFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		EncryptedPreferences prefs = new EncryptedPreferences(owner.getActivity());
		String userId = prefs.getString("USERID", "");

		// Joins the selected product ids with commas, so p1 and p7 give "p1,p7"; with nothing
		// selected, the handler gets 403 and no dialog opens.
		StringBuffer sbPid = new StringBuffer();
		for (int i = 0; i < owner.items.size(); i++) {
			if (owner.items.get(i).itemSelected) {
				String pid = owner.items.get(i).productId;
				if (sbPid.length() > 0)
					sbPid.append("," + pid);
				else
					sbPid.append(pid);
			}
		}
		if (sbPid.length() == 0) {
			owner.handler.sendEmptyMessage(403);
			return;
		}
		final String pids = sbPid.toString();

		AlertDialog.Builder builder = new AlertDialog.Builder(
				owner.getActivity());
		builder.setMessage("");
		builder.setCancelable(false);

		// Back presses cannot close the dialog; one button dismisses it through
		// CancelDialogListener, the other deletes through ConfirmDeleteListener.
		builder.setPositiveButton("", new CancelDialogListener(this))
				.setNegativeButton("", new ConfirmDeleteListener(this, pids, userId));

		builder.create();

		builder.show();
	}
}
