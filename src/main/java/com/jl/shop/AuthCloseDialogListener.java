/*
 * Dialog button handler for the first authorization screen that only dismisses the dialog; the
 * stored activity reference is never read.
 */
package com.jl.shop;

import android.content.DialogInterface;

class AuthCloseDialogListener implements DialogInterface.OnClickListener {
    final AuthActivityOne activity;
    
    AuthCloseDialogListener(AuthActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
