/*
 * Button handler that closes the dialog it belongs to and changes nothing else on PublishActivity.
 */
package com.app.circle;

import android.content.DialogInterface;

class PublishDismissListenerAlt implements DialogInterface.OnClickListener {

    final PublishActivity activity;

    PublishDismissListenerAlt(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
