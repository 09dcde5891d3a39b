/*
 * Positive dialog button that dismisses the dialog, shows the activity's progress layout and
 * starts NoticeLoaderRunnable, which reads this listener's activity.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.view.View;

class ConfirmNoticeClickListener implements android.content.DialogInterface.OnClickListener {
    final ZTDetailActivity activity;

    ConfirmNoticeClickListener(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.progressLayout.setVisibility(View.VISIBLE);
        new Thread(new NoticeLoaderRunnable(this)).start();
    }
}
