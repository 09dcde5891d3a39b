package adapter;

import android.content.DialogInterface;

/** The count dialog's cancel: the count stays. */
class CancelClickListener implements DialogInterface.OnClickListener {
	final CartAdapter adapter;

	CancelClickListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
