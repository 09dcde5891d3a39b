package com.jl.sh1.news;

import app.data.RemoteApi;

class LiveUrlRunnable implements Runnable {
    final LiveActivity activity;

    LiveUrlRunnable(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void run() {
        // On success the URL is stored in streamUrl and what 0 starts playback; a null result sends
        // 403.
        String result = RemoteApi.getStreamUrl(activity.liveId);
        if (result != null) {
            activity.streamUrl = result;
            activity.detailHandler.sendEmptyMessage(0);
        } else {
            activity.detailHandler.sendEmptyMessage(403);
        }
    }
}
