/*
 * When run, loads the news detail for the activity's newsId. On success it stores the detail in
 * newsDetail before sending code 0, so the handler finds it already set.
 */
package com.jl.sh1.news;

import app.data.RemoteApi;
import model.NewsDetail;

/**
 * 后台加载新闻详情数据线程。
 * 完成新闻详情数据的后台加载，加载后由Handler向页面填充。
 */
class NewsContentLoader implements Runnable {
    private final int mode;
    final NewsDetailActivity activity;

    NewsContentLoader(NewsDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        NewsDetail nd = RemoteApi.getNewsDetail(
                activity.getApplicationContext(),
                activity.newsId, mode, null);
        if (nd != null) {
            activity.newsDetail = nd;
            // On failure nothing is sent when cacheData holds text or mode is 0, so the page stays
            // as it is.
            activity.handler.sendEmptyMessage(0);
        } else if (activity.cacheData.equals("")) {
            // 本地没有缓存时才提示网络异常
            if (mode != 0) {
                activity.handler.sendEmptyMessage(404);
            }
        }
    }
}
