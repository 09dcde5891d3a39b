/*
 * Dialog button handler that only dismisses the dialog it belongs to, with no other effect on the
 * activity.
 */
package com.jl.shop;

import android.content.DialogInterface;

class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final ZTDetailActivity activity;

    DismissDialogListener2(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
