/*
 * Only dismisses the dialog it is attached to; the click does no other work.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final FootprintActivity activity;

    DismissClickListener(FootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
