/*
 * Dismisses the adopt-answer confirmation dialog and sends no request; the stored owner is not
 * used by onClick.
 */
package ask.ui;

import android.content.DialogInterface;

class AdoptCancelListener implements DialogInterface.OnClickListener {
    final AdoptClickListener owner;

    AdoptCancelListener(AdoptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
