/*
 * Dialog button listener that only dismisses the delete confirmation dialog, so the cart stays
 * unchanged.
 */
package app.home;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    CancelDialogListener(DeleteClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
