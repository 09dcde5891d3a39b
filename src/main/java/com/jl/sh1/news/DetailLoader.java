package com.jl.sh1.news;

import app.data.RemoteApi;

/**
 * Loads the picture story (network is RemoteApi's cache mode); what 0 shows it, 404 reports a
 * failed load.
 */
class DetailLoader implements Runnable {
    final ImagesActivity activity;
    private final int network;

    DetailLoader(ImagesActivity activity, int network) {
        this.activity = activity;
        this.network = network;
    }

    @Override
    public void run() {
        activity.newsDetail = RemoteApi.getNewsDetail(activity.getApplicationContext(), activity.newsId,
                network, activity.params);
        activity.handler.sendEmptyMessage(activity.newsDetail != null ? 0 : 404);
    }
}
