/*
 * Appends activity.newsId to a fixed query URL and fetches it once through HttpUtil.fetchText;
 * nothing is posted to the handler afterward.
 */
package com.jl.sh1.news;

import app.net.HttpUtil;

/**
 * 发出当前新闻页被点击的请求。
 * 这里没有处理请求返回结果。
 */
class NewsHitCountReporter implements Runnable {
    final NewsDetailActivity activity;

    NewsHitCountReporter(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = "http://news.portal.example/mobile/addhit.asp?newsid=" + activity.newsId;
        HttpUtil.fetchText(url);
    }
}
