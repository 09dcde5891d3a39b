/*
 * Closes PublishActivity's popup when the view this listener is attached to is clicked.
 */
package com.app.circle;

import android.view.View;

class PublishCloseClickListener implements View.OnClickListener {

    final PublishActivity activity;

    PublishCloseClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
    }
}
