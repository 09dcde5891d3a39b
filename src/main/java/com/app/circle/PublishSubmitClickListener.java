/*
 * On click, calls PublishActivity.openCamera() and then closes the popup.
 */
package com.app.circle;

import android.view.View;

class PublishSubmitClickListener implements View.OnClickListener {

    final PublishActivity activity;

    PublishSubmitClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.dismissPopup();
    }
}
