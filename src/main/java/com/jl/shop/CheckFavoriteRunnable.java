/*
 * Background check of RemoteApi.hasUserInfo for the activity's pageTag. It posts message 7 when
 * the check returns true and message 8 otherwise.
 */
package com.jl.shop;

import app.data.RemoteApi;

class CheckFavoriteRunnable implements Runnable {
    final ZTDetailActivity activity;

    CheckFavoriteRunnable(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (RemoteApi.hasUserInfo(activity.pageTag)) {
            activity.handler.sendEmptyMessage(7);
        } else {
            activity.handler.sendEmptyMessage(8);
        }
    }
}
