/*
 * When run, posts activity.params to a fixed endpoint through RemoteApi.requestStatus and stores
 * the result in activity.result. It always sends code 5, leaving NewsDetailHandler to deal with a
 * null result.
 */
package com.jl.sh1.news;

import app.data.RemoteApi;

/**
 * 发出用户给该新闻点赞的请求。
 */
class NewsLikeRequest implements Runnable {
    final NewsDetailActivity activity;

    NewsLikeRequest(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.result = RemoteApi.requestStatus("http://m.portal.example/androidapk/news/news_zan.asp?",
                activity.params);
        activity.handler.sendEmptyMessage(5);
    }
}
