/*
 * Dialog button handler for PublishActivity that only dismisses the dialog, leaving the activity
 * and its state as they are.
 */
package com.app.circle;

import android.content.DialogInterface;

class PublishDismissListener implements DialogInterface.OnClickListener {

    final PublishActivity activity;

    PublishDismissListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
