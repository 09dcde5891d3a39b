/*
 * Dismisses the pay confirmation dialog and sends no request; the stored owner is not used by
 * onClick.
 */
package ask.ui;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnClickListener {
    final ListenClickListener owner;

    PayCancelListener(ListenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
