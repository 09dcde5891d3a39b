/*
 * Positive-button listener for the non-cancelable dialog that ZTDetailHandler builds for status
 * code 0; a click simply dismisses that dialog.
 */
package com.jl.shop;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final ZTDetailHandler handler;

    ConfirmDismissListener(final ZTDetailHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
