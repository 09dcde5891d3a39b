/*
 * Handles the delete dialog's confirm button: posts message 2, which FootprintHandler turns into
 * deleting the activity's selectedItem, then closes the dialog.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final FootprintLongClickListener owner;

    ConfirmDeleteListener(FootprintLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.handler.sendEmptyMessage(2);
        dialog.dismiss();
    }

}
