/*
 * Handles the button that wipes all history: posts message 1 to FootprintHandler, then closes the
 * dialog.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

class RefreshClickListener implements DialogInterface.OnClickListener {

    final FootprintActivity activity;

    RefreshClickListener(FootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handler.sendEmptyMessage(1);
        dialog.dismiss();
    }

}
