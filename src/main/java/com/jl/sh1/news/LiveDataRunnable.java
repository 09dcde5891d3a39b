/*
 * Fetches the live detail for the activity's liveId and the given type and stores it in liveInfo.
 * It then sends what 1 to detailHandler, or 403 when the result is null.
 */
package com.jl.sh1.news;

import app.data.RemoteApi;

class LiveDataRunnable implements Runnable {
    final LiveActivity activity;

    private final int type;

    LiveDataRunnable(LiveActivity liveActivity, int type) {
        activity = liveActivity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.liveInfo = RemoteApi.getLiveDetail(
                activity.getApplicationContext(), activity.liveId, this.type);
        if (activity.liveInfo != null) {
            activity.detailHandler.sendEmptyMessage(1);
        } else {
            activity.detailHandler.sendEmptyMessage(403);
        }
    }
}
