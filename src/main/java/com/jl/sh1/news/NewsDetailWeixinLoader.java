/*
 * Runs the same fetch as NewsDetailLoader and stores it in activity.shareInfo, but success sends
 * code 7, which NewsDetailHandler shares to the WEIXIN target instead of WEIXIN_CIRCLE. A null
 * result sends 404.
 */
package com.jl.sh1.news;

import app.api.ShopApi;

/**
 * 该类用以获取分享该新闻到微信的相关信息，包括分享的标题、内容、图片、跳转链接等。
 */
class NewsDetailWeixinLoader implements Runnable {
    final NewsDetailActivity activity;

    NewsDetailWeixinLoader(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareInfo = ShopApi.getNewsShare(0, activity.newsId);
        if (activity.shareInfo != null) {
            activity.handler.sendEmptyMessage(7);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
