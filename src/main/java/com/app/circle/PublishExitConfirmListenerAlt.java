/*
 * Ends the publish flow after confirmation. It closes the dialog and calls finish() on each
 * non-null entry in ActivityStack.activities. If any images are selected, it clears SelectedImages
 * and sets its count to 0. It then finishes PublishActivity.
 */
package com.app.circle;

import android.content.DialogInterface;

import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.SelectedImages;

class PublishExitConfirmListenerAlt implements DialogInterface.OnClickListener {

    final PublishActivity activity;

    PublishExitConfirmListenerAlt(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        for (int i = 0; i < ActivityStack.activities.size(); i++) {
            if (null != ActivityStack.activities.get(i)) {
                ActivityStack.activities.get(i).finish();
            }
        }
        // SelectedImages is static and read by PublishImageItemClickListener and
        // PublishMessageHandler, so clearing it keeps a later publish from reusing this selection.
        if (SelectedImages.images.size() > 0) {
            SelectedImages.count = 0;
            SelectedImages.images.clear();
        }

        activity.finish();
    }
}
