/*
 * When run, fetches share info for the news and stores it in activity.shareInfo. It then sends 6,
 * so NewsDetailHandler shares to WEIXIN_CIRCLE, or 404 when the result is null.
 */
package com.jl.sh1.news;

import app.api.ShopApi;

/**
 * 该类用以获取分享该新闻需要的相关信息。
 */
class NewsDetailLoader implements Runnable {
    final NewsDetailActivity activity;

    NewsDetailLoader(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareInfo = ShopApi.getNewsShare(0, activity.newsId);
        if (activity.shareInfo != null) {
            activity.handler.sendEmptyMessage(6);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
