/*
 * Closes the delete-confirmation dialog without deleting anything; it is attached to the button
 * labeled cancel.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final FootprintLongClickListener owner;

    CancelDeleteListener(FootprintLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
