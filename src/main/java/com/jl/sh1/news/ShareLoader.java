package com.jl.sh1.news;

import app.api.ShopApi;

/**
 * Fetches the share data once; handler gets 3 to open the share popup, or 404.
 */
class ShareLoader implements Runnable {
    final ImagesActivity activity;

    ShareLoader(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareInfo = ShopApi.getNewsShare(0, activity.newsId);
        activity.handler.sendEmptyMessage(activity.shareInfo != null ? 3 : 404);
    }
}
