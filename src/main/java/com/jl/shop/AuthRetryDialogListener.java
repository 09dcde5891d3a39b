/*
 * On the dialog's button, shows the activity's progress layout, sets its progress text and runs
 * activity.submitRunnable again on a new thread. The dialog is not dismissed in this method.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.widget.LinearLayout;

class AuthRetryDialogListener implements DialogInterface.OnClickListener {
    final AuthActivityOne activity;
    
    AuthRetryDialogListener(AuthActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.progressLayout.setVisibility(LinearLayout.VISIBLE);
        activity.progressText.setText("");
        
        // A new Thread is needed on each retry because a Thread can be started only once, while
        // the same Runnable can be reused.
        Thread thread = new Thread(activity.submitRunnable);
        thread.start();
        
    }
}
